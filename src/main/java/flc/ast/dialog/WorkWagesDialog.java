/*
 * Bottom dialog for entering a wage amount. Confirm checks the text and passes it on unchanged as
 * a string, closing the dialog only when every check passes.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.mlanwork.record.R;

import flc.ast.databinding.DialogWorkWagesBinding;

import stark.common.basic.base.BaseSmartDialog;

public class WorkWagesDialog extends BaseSmartDialog<DialogWorkWagesBinding> implements View.OnClickListener {
    private WorkWagesListener listener;

    public WorkWagesDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_work_wages;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView(View view) {
        mDataBinding.cancelButton.setOnClickListener(this);
        mDataBinding.confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelButton:
                dismiss();
                break;
            case R.id.confirmButton:
                String newWages = mDataBinding.content.getText().toString();
                if (TextUtils.isEmpty(newWages)) {
                    ToastUtils.showShort(R.string.et_wages_tips);
                    return;
                }
                //最多两位小数
                if (newWages.contains(".")) {
                    // Counts the characters after the first dot. For example, "12.345" has length
                    // 6 with the dot at 2, so 6-1-2 = 3 digits, and it is rejected.
                    if (newWages.length() - 1 - newWages.indexOf(".") > 2) {
                        ToastUtils.showShort("小数点后最多输入两位数字");
                        return;
                    }
                    // A tail after the first dot that holds another dot is rejected. For example,
                    // "1.." leaves "." and fails, while "1." leaves an empty tail and passes.
                    String lastContent = newWages.substring(newWages.indexOf(".") + 1);
                    if (!TextUtils.isEmpty(lastContent)) {
                        if (lastContent.contains(".")) {
                            ToastUtils.showShort("只能输入一个小数点");
                            return;
                        }
                    }
                } else {
                    // Without a dot only the length is limited; for example, "12345678901" has 11
                    // characters and is rejected.
                    if (newWages.length() > 10) {
                        ToastUtils.showShort("最多输入10位数");
                        return;
                    }
                }
                // Reached only when all checks pass; cancel never calls the listener.
                dismiss();
                if (listener != null) {
                    listener.onConfirmClick(newWages);
                }
                break;
        }
    }

    public void setListener(WorkWagesListener listener) {
        this.listener = listener;
    }

    public interface WorkWagesListener {
        void onConfirmClick(String s);
    }
}
