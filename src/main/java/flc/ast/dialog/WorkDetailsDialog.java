/*
 * Shows the hours, wages, shift and remark of one recorded work day, and lets the user close it,
 * delete that day's records or open the editing screen. The caller must set the day bean before
 * the view is built. Delete and edit both reach the home fragment through the listener, which
 * onClick casts to DayDetailsListener. Delete edits the fragment's month list, saves it and
 * redraws the month. Edit hands the day to RecordWorkActivity and starts it for a result.
 */
package flc.ast.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.mlanwork.record.R;

import flc.ast.activity.RecordWorkActivity;
import flc.ast.bean.WorkBean;
import flc.ast.databinding.DialogWorkDetailsBinding;
import flc.ast.fragment.DayDetailsListener;
import flc.ast.fragment.WorkBeanListType;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.SPUtil;

public class WorkDetailsDialog extends BaseSmartDialog<DialogWorkDetailsBinding> implements View.OnClickListener {
    /**
     * Read only in initView, so setCurrentData must come before the view is built.
     */
    private WorkBean.DayBean dayBean;
    private WorkDetailsListener listener;

    public WorkDetailsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_work_details;
    }

    @Override
    public void initView(View view) {
        mDataBinding.tvWorkDetailsHour.setText(dayBean.getWorkHour() + "h");
        mDataBinding.tvWorkDetailsWages.setText(dayBean.getWorkWages() + "元");
        mDataBinding.tvWorkDetailsShift.setText(dayBean.getWorkShift());
        // An empty or null remark shows a placeholder instead of a blank line.
        if (TextUtils.isEmpty(dayBean.getWorkRemark())) {
            mDataBinding.tvWorkDetailsRemark.setText("无");
        } else {
            mDataBinding.tvWorkDetailsRemark.setText(dayBean.getWorkRemark());
        }
        mDataBinding.ivWorkDetailsBack.setOnClickListener(this);
        mDataBinding.ivWorkDetailsDelete.setOnClickListener(this);
        mDataBinding.ivWorkDetailsEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivWorkDetailsBack:
                dismiss();
                break;
            case R.id.ivWorkDetailsDelete:
                dismiss();
                if (listener != null) {
                    DayDetailsListener detailsListener = (DayDetailsListener) listener;
                    // Remove every record of the selected day from the current month
                    for (WorkBean bean : detailsListener.parentListener.homeFragment.mWorkBeanList) {
                        // Only beans whose year key equals the fragment's mCurrentDate are
                        // searched. Within them, every day entry whose getWorkDate2 matches
                        // workDate is dropped.
                        if (bean.getWorkYear().equals(detailsListener.parentListener.homeFragment.mCurrentDate)) {
                            for (int i = 0; i < bean.getDayBeanList().size(); i++) {
                                if (detailsListener.workDate.equals(bean.getDayBeanList().get(i).getWorkDate2())) {
                                    bean.getDayBeanList().remove(i);
                                    // Steps back after each removal so the element shifted into
                                    // index i is checked too; for example, matches at 3 and 4 are
                                    // both removed.
                                    i--;
                                }
                            }
                        }
                    }
                    ToastUtils.showShort(R.string.delete_success);
                    // Saves the whole edited list with the type token from WorkBeanListType, so it
                    // can be read back as a list of WorkBean.
                    SPUtil.putObject(detailsListener.parentListener.homeFragment.mContext,
                            detailsListener.parentListener.homeFragment.mWorkBeanList,
                            new WorkBeanListType(detailsListener).getType());
                    // Redraws the month so the removed day disappears from the view.
                    detailsListener.parentListener.homeFragment.showCurrentMonthDate(2);
                }
                break;
            case R.id.ivWorkDetailsEdit:
                dismiss();
                if (listener != null) {
                    DayDetailsListener detailsListener = (DayDetailsListener) listener;
                    // The date and day bean reach RecordWorkActivity through static fields set
                    // just before it starts. The day passed is the fragment's currentDayBean, not
                    // this dialog's dayBean.
                    RecordWorkActivity.recordWorkDate = detailsListener.selectedDate.toDate();
                    RecordWorkActivity.recordWorkDayBean = detailsListener.parentListener.homeFragment.currentDayBean;
                    // Started from the fragment, so the fragment receives the result for request
                    // code 200.
                    detailsListener.parentListener.homeFragment.startActivityForResult(
                            new Intent(detailsListener.parentListener.homeFragment.mContext, RecordWorkActivity.class), 200);
                }
                break;
        }
    }

    public void setCurrentData(WorkBean.DayBean dataBean) {
        this.dayBean = dataBean;
    }

    public void setListener(WorkDetailsListener listener) {
        this.listener = listener;
    }

    public interface WorkDetailsListener {
    }
}
