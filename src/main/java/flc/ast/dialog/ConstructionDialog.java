/*
 * Bottom-anchored dialog that collects one short line of text for a construction field and writes
 * it into the text view held by the listener. The caller sets the type and the listener before the
 * view is built. initView picks the title and hint from the type. Confirm rejects empty input,
 * closes the dialog and copies the text across.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.mlanwork.record.R;

import flc.ast.activity.ShotTextListener;
import flc.ast.databinding.DialogConstructionBinding;

import stark.common.basic.base.BaseSmartDialog;

public class ConstructionDialog extends BaseSmartDialog<DialogConstructionBinding> implements View.OnClickListener {
    /**
     * Chooses the title and hint in initView. Values other than 1, 2 or 3 leave the layout's own
     * title and hint in place.
     */
    private int currentType;
    /**
     * onClick casts this to ShotTextListener to reach its textView field, so the value set here
     * must be of that type.
     */
    private ConstructionDialog.TextInputListener listener;

    public ConstructionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_construction;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView(View view) {
        // The type is read only here, so setCurrentType must be called before initView runs.
        switch (currentType) {
            case 1:
                mDataBinding.tvConstructionTitle.setText(R.string.construction_content_name1);
                mDataBinding.etConstruction.setHint(R.string.et_construction_content_tips);
                break;
            case 2:
                mDataBinding.tvConstructionTitle.setText(R.string.construction_unit_name1);
                mDataBinding.etConstruction.setHint(R.string.et_construction_unit_tips);
                break;
            case 3:
                mDataBinding.tvConstructionTitle.setText(R.string.control_unit_name1);
                mDataBinding.etConstruction.setHint(R.string.et_control_unit_tips);
                break;
        }
        mDataBinding.ivConstructionCancel.setOnClickListener(this);
        mDataBinding.ivConstructionConfirm.setOnClickListener(this);
        mDataBinding.etConstruction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns: every edit that leaves 8 or more characters shows the toast,
                // and the text itself is not cut.
                if (s.length() >= 8) {
                    ToastUtils.showShort("最多输入8个字");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivConstructionCancel:
                dismiss();
                break;
            case R.id.ivConstructionConfirm:
                if (TextUtils.isEmpty(mDataBinding.etConstruction.getText().toString())) {
                    ToastUtils.showShort(R.string.et_content_tips);
                    return;
                }
                // The dialog closes before the text is copied, and nothing is copied when no
                // listener was set.
                dismiss();
                if (listener != null) {
                    String content = mDataBinding.etConstruction.getText().toString();
                    ((ShotTextListener) listener).textView.setText(content);
                }
                break;
        }
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void setListener(TextInputListener listener) {
        this.listener = listener;
    }

    /**
     * Has no methods; onClick reaches the real target by casting.
     */
    public interface TextInputListener {
    }
}
