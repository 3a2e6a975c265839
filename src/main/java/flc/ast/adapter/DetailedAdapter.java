/*
 * Shows WorkBean.DayBean records as rows of date, hours, hourly wage and the product of hours and
 * wage. It uses one provider of view type 1 on item_detailed, registered after a StkEmptyProvider
 * built with 75.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mlanwork.record.R;

import flc.ast.bean.WorkBean;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class DetailedAdapter extends StkProviderMultiAdapter<WorkBean.DayBean> {

    public DetailedAdapter() {
        addItemProvider(new StkEmptyProvider<>(75));
        addItemProvider(new DetailedProvider());
    }

    private class DetailedProvider extends BaseItemProvider<WorkBean.DayBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_detailed;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, WorkBean.DayBean item) {
            helper.setText(R.id.tvDetailedDate,item.getWorkDate3());
            helper.setText(R.id.tvDetailedHour,item.getWorkHour());
            helper.setText(R.id.tvDetailedWages,item.getWorkWages()+"元/小时");
            // The total is computed at bind time, not stored. Both strings go through
            // Float.parseFloat, so each must be a numeric string; null or non-numeric text throws.
            // For hours "8" and wages "25" the text becomes "200.0".
            helper.setText(R.id.tvDetailedTotalMoney,Float.parseFloat(item.getWorkHour())*Float.parseFloat(item.getWorkWages())+"");
        }
    }
}
