/*
 * Binds ChronicleBean items to a recycler list through one item provider that fills the
 * item_chronicle layout with each item's date and title. That provider reports view type 1 and is
 * registered after a StkEmptyProvider built with 84.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mlanwork.record.R;

import flc.ast.bean.ChronicleBean;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class ChronicleAdapter extends StkProviderMultiAdapter<ChronicleBean> {

    public ChronicleAdapter() {
        addItemProvider(new StkEmptyProvider<>(84));
        addItemProvider(new ChronicleProvider());
    }

    private class ChronicleProvider extends BaseItemProvider<ChronicleBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_chronicle;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ChronicleBean item) {
            // Both values go straight to setText with no formatting, so the strings stored in the
            // bean are exactly what the row shows.
            helper.setText(R.id.tvChronicleDate,item.getDate());
            helper.setText(R.id.tvChronicleTitle,item.getTitle());
        }
    }
}
