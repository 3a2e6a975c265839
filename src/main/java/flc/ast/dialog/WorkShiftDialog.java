/*
 * Bottom dialog that shows a list of shift names in a picker, starts on the current shift, and
 * returns the picked name to the listener on confirm. setData and setCurrentContent must be called
 * before the view is built.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.mlanwork.record.R;

import flc.ast.databinding.DialogWorkShiftBinding;

import stark.common.basic.base.BaseSmartDialog;

public class WorkShiftDialog extends BaseSmartDialog<DialogWorkShiftBinding> implements View.OnClickListener{

    private WorkShiftListener listener;

    private String currentContent;
    private String[] dataList;

    public WorkShiftDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_work_shift;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView(View view) {
        // The picker's values are indexes 0 to length-1 into dataList, which is how onClick maps
        // the chosen value back to a name.
        mDataBinding.npvWorkShift.setDisplayedValues(dataList);
        mDataBinding.npvWorkShift.setMinValue(0);
        mDataBinding.npvWorkShift.setMaxValue(dataList.length - 1);
        // Stops scrolling past the last name from wrapping round to the first.
        mDataBinding.npvWorkShift.setWrapSelectorWheel(false);
        // Example: with names A, B, C and current B, the picker starts at 1. If no name matches,
        // the value is not set here.
        for (int i = 0; i < dataList.length; i++) {
            if (dataList[i].equals(currentContent)) {
                mDataBinding.npvWorkShift.setValue(i);
            }
        }
        mDataBinding.ivWorkShiftCancel.setOnClickListener(this);
        mDataBinding.ivWorkShiftConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivWorkShiftCancel:
                dismiss();
                break;
            case R.id.ivWorkShiftConfirm:
                dismiss();
                if (listener != null) {
                    // The dialog closes first, then the name at the picker's index is passed on.
                    String shiftContent = dataList[mDataBinding.npvWorkShift.getValue()];
                    listener.onItemClick(shiftContent);
                }
                break;
        }
    }

    public void setCurrentContent(String shiftContent) {
        this.currentContent = shiftContent;
    }

    public void setData(String[] dataList) {
        this.dataList = dataList;
    }

    public void setListener(WorkShiftListener listener) {
        this.listener = listener;
    }

    public interface WorkShiftListener {
        void onItemClick(String text);
    }
}
