/*
 * Bottom dialog that shows four watermark styles in a two-column grid and lets the user pick one.
 * On confirm it pushes the chosen type into the shot activity reached through the listener. The
 * caller sets the current type before the view is built, so that style starts selected. Item
 * clicks move the selection and record the new type. Confirm copies that type to the activity,
 * resets its controls with initControl and shows the matching layout for types 2 to 4.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mlanwork.record.R;

import flc.ast.activity.ShotWatermarkListener;
import flc.ast.adapter.WatermarkAdapter;
import flc.ast.bean.WatermarkBean;
import flc.ast.databinding.DialogWatermarkBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseSmartDialog;

public class WatermarkDialog extends BaseSmartDialog<DialogWatermarkBinding> implements View.OnClickListener, OnItemClickListener {
    /**
     * Chosen watermark type, 1 to 4 as listed in getWatermarkData. It starts as whatever
     * setCurrentWatermarkType stored and changes on each item click.
     */
    private int mWatermarkType;
    private WatermarkListener listener;
    private List<WatermarkBean> mWatermarkBeanList;
    private WatermarkAdapter mWatermarkAdapter;
    /**
     * Adapter index of the item currently marked selected, so the next click can clear it without
     * scanning the list.
     */
    private int tmpPos;

    public WatermarkDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_watermark;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView(View view) {
        // The list and tmpPos are reset on every initView, so a rebuilt view starts from the
        // stored type rather than an earlier selection.
        mWatermarkBeanList = new ArrayList<>();
        tmpPos = 0;
        mDataBinding.ivWatermarkCancel.setOnClickListener(this);
        mDataBinding.ivWatermarkConfirm.setOnClickListener(this);
        mDataBinding.rvWatermark.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mWatermarkAdapter = new WatermarkAdapter();
        mDataBinding.rvWatermark.setAdapter(mWatermarkAdapter);
        mWatermarkAdapter.setOnItemClickListener(this);
        getWatermarkData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivWatermarkCancel:
                dismiss();
                break;
            case R.id.ivWatermarkConfirm:
                dismiss();
                if (listener != null) {
                    // The listener must be a ShotWatermarkListener, because its shotActivity field
                    // is written to directly.
                    ShotWatermarkListener watermarkListener = (ShotWatermarkListener) listener;
                    watermarkListener.shotActivity.currentWatermarkType = mWatermarkType;
                    switch (watermarkListener.shotActivity.currentWatermarkType) {
                        // Type 1 only resets the controls. For 2 to 4 the matching layout is also
                        // made visible after initControl.
                        case 1:
                            watermarkListener.shotActivity.initControl();
                            break;
                        case 2:
                            watermarkListener.shotActivity.initControl();
                            watermarkListener.shotActivity.mDataBinding.watermarkTwoLayout.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            watermarkListener.shotActivity.initControl();
                            watermarkListener.shotActivity.mDataBinding.watermarkThreeLayout.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            watermarkListener.shotActivity.initControl();
                            watermarkListener.shotActivity.mDataBinding.watermarkFourLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old selection first. If position equals tmpPos, the same item is set false
        // then true, so it stays selected.
        mWatermarkAdapter.getItem(tmpPos).setSelected(false);
        mWatermarkAdapter.getItem(position).setSelected(true);
        tmpPos = position;
        // A full refresh repaints both the old and the new item.
        mWatermarkAdapter.notifyDataSetChanged();
        mWatermarkType = mWatermarkAdapter.getItem(position).getWatermarkType();
    }

    public void setCurrentWatermarkType(int watermarkType) {
        this.mWatermarkType = watermarkType;
    }

    public void setListener(WatermarkListener listener) {
        this.listener = listener;
    }

    public interface WatermarkListener {
    }

    private void getWatermarkData() {
        // Each bean pairs a preview drawable with its type, and those types 1 to 4 are what
        // onClick switches on.
        mWatermarkBeanList.add(new WatermarkBean(R.drawable.aawu, 1));
        mWatermarkBeanList.add(new WatermarkBean(R.drawable.aa1, 2));
        mWatermarkBeanList.add(new WatermarkBean(R.drawable.aa2, 3));
        mWatermarkBeanList.add(new WatermarkBean(R.drawable.aa3, 4));
        // Example: with mWatermarkType 3, the third bean is marked selected and tmpPos becomes 2.
        // If no bean matches, none is marked and tmpPos stays 0.
        for (int i = 0; i < mWatermarkBeanList.size(); i++) {
            if (mWatermarkBeanList.get(i).getWatermarkType() == mWatermarkType) {
                mWatermarkBeanList.get(i).setSelected(true);
                tmpPos = i;
            }
        }
        mWatermarkAdapter.setList(mWatermarkBeanList);
    }
}
