/*
 * Lists watermark choices as icons with a selection marker. super(2) and a StkEmptyProvider built
 * with 111 go to the base adapter, and the single item provider of view type 1 draws each
 * WatermarkBean from item_watermark.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mlanwork.record.R;

import flc.ast.bean.WatermarkBean;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class WatermarkAdapter extends StkProviderMultiAdapter<WatermarkBean> {

    public WatermarkAdapter() {
        super(2);
        addItemProvider(new StkEmptyProvider<>(111));
        addItemProvider(new WatermarkProvider());
    }

    private class WatermarkProvider extends BaseItemProvider<WatermarkBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_watermark;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, WatermarkBean item) {
            // The icon is an Integer unboxed to a drawable resource id, so it must not be null.
            helper.setImageResource(R.id.ivWatermarkImage, item.getWatermarkIcon());
            // The selector layout is hidden unless the item is selected, so rebinding a row after
            // its flag changes is what moves the marker.
            helper.setGone(R.id.llWatermarkSelector,!item.isSelected());
        }
    }
}
