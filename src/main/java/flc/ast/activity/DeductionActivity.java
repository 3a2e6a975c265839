/*
 * Edits seven deduction amounts and hands them back to the calling screen as an activity result.
 * When the static deductionBean is non-null at initView, the title switches to a modify label and
 * each field is pre-filled from it; otherwise the fields start as laid out. Confirm validates the
 * non-empty fields with AmountUtils.checkAmount, then packs all seven fields into an Intent under
 * fixed keys, sets RESULT_OK and finishes. Back finishes without setting any result.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.AmountUtils;
import com.mlanwork.record.R;

import flc.ast.BaseAc;
import flc.ast.bean.DeductionBean;
import flc.ast.databinding.ActivityDeductionBinding;

import stark.common.basic.event.EventStatProxy;

public class DeductionActivity extends BaseAc<ActivityDeductionBinding> {

    /**
     * Read only in initView, so it must be assigned before the screen starts for its values to
     * appear; null keeps the layout's default title and leaves every field as laid out.
     */
    public static DeductionBean deductionBean;

    @Override
    public int onCreate() {
        return R.layout.activity_deduction;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.event5Container);
        if (deductionBean != null) {
            mDataBinding.tvDeductionTitle.setText("修改扣款");
            mDataBinding.etPersonalIncomeTax.setText(deductionBean.getPersonalIncomeTax());
            mDataBinding.etBoardExpenses.setText(deductionBean.getBoardExpenses());
            mDataBinding.etUtilities.setText(deductionBean.getUtilities());
            mDataBinding.etAccommodation.setText(deductionBean.getAccommodation());
            mDataBinding.etLateDeduction.setText(deductionBean.getLateDeduction());
            mDataBinding.etPerformanceDeduction.setText(deductionBean.getPerformanceDeduction());
            mDataBinding.etOtherDeduction.setText(deductionBean.getOtherDeduction());
        }
        // Only these two views get this listener, so onClick only ever sees back or confirm.
        mDataBinding.ivDeductionBack.setOnClickListener(this);
        mDataBinding.tvDeductionConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Back finishes without calling setResult, so the caller receives the default cancelled
        // result and no extras.
        if (v.getId() == R.id.ivDeductionBack) {
            finish();
        } else {
            // The confirm click is passed on to BaseAc.onClick; the confirm handling itself lives
            // in onClickCallback.
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        // Fields are checked top to bottom. The first one for which AmountUtils.checkAmount returns
        // false aborts the confirm, so no result is set and the screen stays open. A field that
        // InputChecks.isEmpty reports as empty skips its check.
        if (v.getId() == R.id.tvDeductionConfirm) {
            if (!InputChecks.isEmpty(mDataBinding.etPersonalIncomeTax)) {
                if (!AmountUtils.checkAmount(getString(R.string.personal_income_tax_name), mDataBinding.etPersonalIncomeTax.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etBoardExpenses)) {
                if (!AmountUtils.checkAmount(getString(R.string.board_expenses_name), mDataBinding.etBoardExpenses.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etUtilities)) {
                if (!AmountUtils.checkAmount(getString(R.string.utilities_name), mDataBinding.etUtilities.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etAccommodation)) {
                if (!AmountUtils.checkAmount(getString(R.string.accommodation_name), mDataBinding.etAccommodation.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etLateDeduction)) {
                if (!AmountUtils.checkAmount(getString(R.string.late_deduction_name), mDataBinding.etLateDeduction.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etPerformanceDeduction)) {
                if (!AmountUtils.checkAmount(getString(R.string.performance_deduction_name), mDataBinding.etPerformanceDeduction.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etOtherDeduction)) {
                if (!AmountUtils.checkAmount(getString(R.string.other_deductions_name), mDataBinding.etOtherDeduction.getText().toString())) {
                    return;
                }
            }
            // Reached only when every non-empty field passed its check. Every field, empty or not,
            // is still handed to putText below, one call per field.
            Intent intent = new Intent();
            // The caller must read these exact key strings, spelled as written here (for example
            // deductionBoardExperses). Renaming a key on one side only means the reader no longer
            // finds that value.
            IntentExtras.putText(mDataBinding.etPersonalIncomeTax, intent, "deductionPersonalIncomeTax");
            IntentExtras.putText(mDataBinding.etBoardExpenses, intent, "deductionBoardExperses");
            IntentExtras.putText(mDataBinding.etUtilities, intent, "deductionUtilities");
            IntentExtras.putText(mDataBinding.etAccommodation, intent, "deductionAccommodation");
            IntentExtras.putText(mDataBinding.etLateDeduction, intent, "deductionLateDeduction");
            IntentExtras.putText(mDataBinding.etPerformanceDeduction, intent, "deductionPerformanceDeduction");
            IntentExtras.putText(mDataBinding.etOtherDeduction, intent, "deductionOtherDeductions");
            // RESULT_OK tells the caller the extras are present. finish then returns control to
            // it.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
