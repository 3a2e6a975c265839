/*
 * Edits nine subsidy amounts and returns them to the calling screen as an activity result. If the
 * static subsidyBean is non-null when initView runs, the title becomes a modify label and every
 * field is filled from the bean's getters. Confirm validates each non-empty field with
 * AmountUtils.checkAmount in field order. It then writes all nine fields into an Intent under
 * subsidy-prefixed keys, sets RESULT_OK and finishes. Back closes the screen without setting a
 * result, so the caller gets the default cancelled code.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.AmountUtils;
import com.mlanwork.record.R;

import flc.ast.BaseAc;
import flc.ast.bean.SubsidyBean;
import flc.ast.databinding.ActivitySubsidyBinding;

import stark.common.basic.event.EventStatProxy;

public class SubsidyActivity extends BaseAc<ActivitySubsidyBinding> {

    /**
     * Consulted only once, in initView, so it must be assigned before the screen is started for
     * its values to show. Null means the fields and title stay as the layout defines them.
     */
    public static SubsidyBean subsidyBean;

    @Override
    public int onCreate() {
        return R.layout.activity_subsidy;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.event5Container);
        // Each of the nine fields takes its value from the matching getter, so the bean's field
        // set must line up with the screen's nine inputs.
        if (subsidyBean != null) {
            mDataBinding.tvSubsidyTitle.setText("修改补贴");
            mDataBinding.etFoodAllowance.setText(subsidyBean.getFoodAllowance());
            mDataBinding.etLivingAllowance.setText(subsidyBean.getLivingAllowance());
            mDataBinding.etPostSubsidy.setText(subsidyBean.getPostSubsidy());
            mDataBinding.etSeniorityAllowance.setText(subsidyBean.getSeniorityAllowance());
            mDataBinding.etTechnicalAllowance.setText(subsidyBean.getTechnicalAllowance());
            mDataBinding.etFullAttendanceAward.setText(subsidyBean.getFullAttendanceAward());
            mDataBinding.etTransportationSubsidy.setText(subsidyBean.getTransportationSubsidy());
            mDataBinding.etPerformanceSubsidy.setText(subsidyBean.getPerformanceSubsidy());
            mDataBinding.etOtherSubsidies.setText(subsidyBean.getOtherSubsidies());
        }
        // Only back and confirm are registered here, so onClick handles exactly these two views.
        mDataBinding.ivSubsidyBack.setOnClickListener(this);
        mDataBinding.tvSubsidyConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Finishing here skips setResult, so the caller sees a cancelled result and must not read
        // the subsidy extras.
        if (v.getId() == R.id.ivSubsidyBack) {
            finish();
        } else {
            // The confirm button goes through BaseAc.onClick; its validation and result building
            // are in onClickCallback.
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        // Fields are checked in the order they are listed. The first one for which
        // AmountUtils.checkAmount returns false aborts the confirm, so no result is set and the
        // screen stays open. Fields after it are not checked. A field that InputChecks.isEmpty
        // reports as empty skips its check.
        if (v.getId() == R.id.tvSubsidyConfirm) {
            if (!InputChecks.isEmpty(mDataBinding.etFoodAllowance)) {
                if (!AmountUtils.checkAmount(getString(R.string.food_allowance_name), mDataBinding.etFoodAllowance.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etLivingAllowance)) {
                if (!AmountUtils.checkAmount(getString(R.string.living_allowance_name), mDataBinding.etLivingAllowance.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etPostSubsidy)) {
                if (!AmountUtils.checkAmount(getString(R.string.post_subsidy_name), mDataBinding.etPostSubsidy.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etSeniorityAllowance)) {
                if (!AmountUtils.checkAmount(getString(R.string.seniority_allowance_name), mDataBinding.etSeniorityAllowance.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etTechnicalAllowance)) {
                if (!AmountUtils.checkAmount(getString(R.string.technical_allowance_name), mDataBinding.etTechnicalAllowance.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etFullAttendanceAward)) {
                if (!AmountUtils.checkAmount(getString(R.string.full_attendance_award_name), mDataBinding.etFullAttendanceAward.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etTransportationSubsidy)) {
                if (!AmountUtils.checkAmount(getString(R.string.transportation_subsidy_name), mDataBinding.etTransportationSubsidy.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etPerformanceSubsidy)) {
                if (!AmountUtils.checkAmount(getString(R.string.performance_subsidy_name), mDataBinding.etPerformanceSubsidy.getText().toString())) {
                    return;
                }
            }
            if (!InputChecks.isEmpty(mDataBinding.etOtherSubsidies)) {
                if (!AmountUtils.checkAmount(getString(R.string.other_subsidies_name), mDataBinding.etOtherSubsidies.getText().toString())) {
                    return;
                }
            }
            // Reached only after every non-empty field passed validation. All nine fields,
            // including empty ones, are then passed to putText.
            Intent intent = new Intent();
            // The reader must use these exact keys, each made of the subsidy prefix plus the field
            // name. Changing a key here without changing the reader loses that value on return.
            IntentExtras.putText(mDataBinding.etFoodAllowance, intent, "subsidyFoodAllowance");
            IntentExtras.putText(mDataBinding.etLivingAllowance, intent, "subsidyLivingAllowance");
            IntentExtras.putText(mDataBinding.etPostSubsidy, intent, "subsidyPostSubsidy");
            IntentExtras.putText(mDataBinding.etSeniorityAllowance, intent, "subsidySeniorityAllowance");
            IntentExtras.putText(mDataBinding.etTechnicalAllowance, intent, "subsidyTechnicalAllowance");
            IntentExtras.putText(mDataBinding.etFullAttendanceAward, intent, "subsidyFullAttendanceAward");
            IntentExtras.putText(mDataBinding.etTransportationSubsidy, intent, "subsidyTransportationSubsidy");
            IntentExtras.putText(mDataBinding.etPerformanceSubsidy, intent, "subsidyPerformanceSubsidy");
            IntentExtras.putText(mDataBinding.etOtherSubsidies, intent, "subsidyOtherSubsidies");
            // RESULT_OK marks the extras as valid for the caller, and finish returns control to
            // it.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
