/*
 * Lists WorkHourBean options as labelled choices whose look follows each item's selected flag.
 * super(5) and a StkEmptyProvider built with 41 go to the base adapter, and the single provider of
 * view type 1 binds item_work_hour.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mlanwork.record.R;

import flc.ast.bean.WorkHourBean;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class WorkHourAdapter extends StkProviderMultiAdapter<WorkHourBean> {

    public WorkHourAdapter() {
        super(5);
        addItemProvider(new StkEmptyProvider<>(41));
        addItemProvider(new WorkHourProvider());
    }

    private class WorkHourProvider extends BaseItemProvider<WorkHourBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_work_hour;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, WorkHourBean item) {
            helper.setText(R.id.tvWorkHourName, item.getHour());
            // The selector view's selected state mirrors the item's flag on every bind.
            helper.getView(R.id.ivWorkHourSelector).setSelected(item.isSelected());
            // Both branches set a colour because rows are recycled: without the else, a row once
            // shown selected would keep white text when reused for an unselected item.
            if (item.isSelected()) {
                helper.setTextColor(R.id.tvWorkHourName, getContext().getResources().getColor(R.color.white));
            }else{
                helper.setTextColor(R.id.tvWorkHourName, getContext().getResources().getColor(R.color.black33));
            }
        }
    }
}
