/*
 * Records or edits one day's work entry and returns it to the calling screen as an activity
 * result. The static recordWorkDate sets the starting date, and a non-null recordWorkDayBean
 * switches to edit mode, pre-filling shift, hourly wage, hours and remark. The user picks hours
 * from a 20-cell grid, a date from a year-month-day picker, and a shift or wage from dialogs. The
 * flag field records whether a date was picked. Confirm requires a chosen hours value and rejects
 * a picked date that already has an entry in the stored list. It then returns the date in four
 * formats plus shift, wage, hours and remark.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.mlanwork.record.R;

import flc.ast.BaseAc;
import flc.ast.adapter.WorkHourAdapter;
import flc.ast.bean.WorkBean;
import flc.ast.bean.WorkHourBean;
import flc.ast.databinding.ActivityRecordWorkBinding;
import flc.ast.dialog.WorkShiftDialog;
import flc.ast.dialog.WorkWagesDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stark.common.basic.utils.SPUtil;

public class RecordWorkActivity extends BaseAc<ActivityRecordWorkBinding> {

    /**
     * Must be set before launch, because initView formats it into the displayed date and the three
     * derived date strings.
     */
    public static Date recordWorkDate;
    /**
     * Non-null means edit mode. getWorkHourData also uses it to preselect the stored hours cell.
     */
    public static WorkBean.DayBean recordWorkDayBean;
    /**
     * Only value 2 turns on the duplicate-date check at confirm. The picker sets it even in edit
     * mode, so changing the date of an edited entry is also checked.
     */
    private int flag;//1添加，2选择了日期，3编辑
    /**
     * currentDate2, currentDate3 and currentMonthDate hold the same date as the displayed text, in
     * the forms yyyy-MM-dd, MM月dd日 and yyyy-MM. initView and the picker callback are the only
     * writers, and each sets all three together.
     */
    private String currentDate2;
    private String currentDate3;
    private String currentMonthDate;
    private String[] mWorkShiftLists;

    private List<WorkHourBean> mWorkHourBeanList;
    /**
     * The selected hours as the cell's text, such as "2.5". In add mode it stays null until a cell
     * is tapped, and confirm refuses while it is null.
     */
    private String mHour;

    private WorkHourAdapter mWorkHourAdapter;
    private TimePickerView pvTime;

    @Override
    public int onCreate() {
        return R.layout.activity_record_work;
    }

    /**
     * Index of the currently selected hour cell, kept so that a tap can clear it. It starts at 0
     * even when no cell is selected; clearing an unselected cell changes nothing.
     */
    private int tmpPos;

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        mWorkShiftLists = new String[]{"白班", "早班", "中班", "晚班"};
        mWorkHourBeanList = new ArrayList<>();
        tmpPos = 0;
        if (recordWorkDayBean == null) {
            mDataBinding.tvRecordWorkTitle.setText(R.string.record_work_title);
            flag = 1;
            // Add mode defaults to the second shift entry and a wage of 100 per hour. The wage
            // text must keep its 元 suffix because confirm cuts the number at that character.
            mDataBinding.tvRecordWorkShift.setText(mWorkShiftLists[1]);
            mDataBinding.tvRecordWorkWages.setText("100元/小时");
        } else {
            mDataBinding.tvRecordWorkTitle.setText("编辑记录");
            flag = 3;
            mDataBinding.tvRecordWorkShift.setText(recordWorkDayBean.getWorkShift());
            mDataBinding.tvRecordWorkWages.setText(recordWorkDayBean.getWorkWages() + "元/小时");
            mHour = recordWorkDayBean.getWorkHour();
            mDataBinding.etRecordWorkRemark.setText(recordWorkDayBean.getWorkRemark());
        }
        mDataBinding.tvRecordWorkTime.setText(TimeUtils.date2String(recordWorkDate, "yyyy年MM月dd日"));
        currentDate2 = TimeUtils.date2String(recordWorkDate, "yyyy-MM-dd");
        currentDate3 = TimeUtils.date2String(recordWorkDate, "MM月dd日");
        currentMonthDate = TimeUtils.date2String(recordWorkDate, "yyyy-MM");
        // The picker is built once here and reused on every later date tap.
        initTimePicker();
        mDataBinding.ivRecordWorkBack.setOnClickListener(this);
        mDataBinding.tvRecordWorkTime.setOnClickListener(this);
        mDataBinding.tvRecordWorkShift.setOnClickListener(this);
        mDataBinding.tvRecordWorkWages.setOnClickListener(this);
        mDataBinding.tvRecordWorkConfirm.setOnClickListener(this);

        // Five columns lay out the 20 hour cells as four rows.
        mDataBinding.rvRecordWorkHour.setLayoutManager(new GridLayoutManager(mContext, 5));
        mWorkHourAdapter = new WorkHourAdapter();
        mDataBinding.rvRecordWorkHour.setAdapter(mWorkHourAdapter);
        mWorkHourAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Uses the list and adapter created in initView, so initView must have run first.
        getWorkHourData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRecordWorkBack:
                finish();
                break;
            case R.id.tvRecordWorkTime:
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.tvRecordWorkShift:
                WorkShiftDialog workShiftDialog = new WorkShiftDialog(mContext);
                workShiftDialog.setListener(new WorkShiftDialog.WorkShiftListener() {
                    @Override
                    public void onItemClick(String text) {
                        mDataBinding.tvRecordWorkShift.setText(text);
                    }
                });
                workShiftDialog.setData(mWorkShiftLists);
                workShiftDialog.setCurrentContent(mDataBinding.tvRecordWorkShift.getText().toString());
                workShiftDialog.show();
                break;
            case R.id.tvRecordWorkWages:
                WorkWagesDialog workWagesDialog = new WorkWagesDialog(mContext);
                workWagesDialog.setListener(new WorkWagesDialog.WorkWagesListener() {
                    @Override
                    public void onConfirmClick(String s) {
                        // Appends the same suffix again so confirm can still cut the number out.
                        // For example, entering 25 shows 25元/小时, and confirm returns 25.
                        mDataBinding.tvRecordWorkWages.setText(s + "元/小时");
                    }
                });
                workWagesDialog.show();
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvRecordWorkConfirm) {
            // In edit mode mHour comes from the bean, so this check only stops an add with no cell
            // tapped, or an edited bean whose stored hours are empty.
            if (TextUtils.isEmpty(mHour)) {
                ToastUtils.showShort("请选择工作时长");
                return;
            }
            // Only a date picked from the picker is checked. The starting date in add or edit mode
            // is returned without this check.
            if (flag == 2) {
                Type type = new TypeToken<List<WorkBean>>() {
                }.getType();
                // SPUtil.getObject reads the stored list by its generic type. A null or empty
                // result means no entry can clash.
                List<WorkBean> beanList = (List<WorkBean>) SPUtil.getObject(mContext, type);
                boolean isExist = false;
                if (beanList != null && beanList.size() > 0) {
                    for (WorkBean wb : beanList) {
                        // Entries are grouped by yyyy-MM month. A day clashes when its stored work
                        // date equals the displayed yyyy年MM月dd日 text, so both sides must use that
                        // same format. The break only leaves the inner day loop.
                        if (wb.getWorkYear().equals(currentMonthDate)) {
                            List<WorkBean.DayBean> workBeanList = wb.getDayBeanList();
                            for (WorkBean.DayBean day : workBeanList) {
                                if (day.getWorkDate().equals(mDataBinding.tvRecordWorkTime.getText().toString())) {
                                    isExist = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (isExist) {
                    ToastUtils.showShort(mDataBinding.tvRecordWorkTime.getText().toString() + "工资已存在，请换个时间点");
                    return;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("recordWorkMonthDate", currentMonthDate);
            intent.putExtra("recordWorkDate", mDataBinding.tvRecordWorkTime.getText().toString());
            intent.putExtra("recordWorkDate2", currentDate2);
            intent.putExtra("recordWorkDate3", currentDate3);
            intent.putExtra("recordWorkShift", mDataBinding.tvRecordWorkShift.getText().toString());
            // Cuts the wage text before 元; for example, 100元/小时 gives 100. Every place that sets
            // this text appends the suffix, so indexOf finds it.
            intent.putExtra("recordWorkWages", mDataBinding.tvRecordWorkWages.getText().toString()
                    .substring(0, mDataBinding.tvRecordWorkWages.getText().toString().indexOf("元")));
            intent.putExtra("recordWorkHour", mHour);
            IntentExtras.putText(mDataBinding.etRecordWorkRemark, intent, "recordWorkRemark");
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    //获取工作时长
    private void getWorkHourData() {
        WorkHourItems.add("0.5", mWorkHourBeanList);
        WorkHourItems.add("1", mWorkHourBeanList);
        WorkHourItems.add("1.5", mWorkHourBeanList);
        WorkHourItems.add("2", mWorkHourBeanList);
        WorkHourItems.add("2.5", mWorkHourBeanList);
        WorkHourItems.add("3", mWorkHourBeanList);
        WorkHourItems.add("3.5", mWorkHourBeanList);
        WorkHourItems.add("4", mWorkHourBeanList);
        WorkHourItems.add("4.5", mWorkHourBeanList);
        WorkHourItems.add("5", mWorkHourBeanList);
        WorkHourItems.add("5.5", mWorkHourBeanList);
        WorkHourItems.add("6", mWorkHourBeanList);
        WorkHourItems.add("6.5", mWorkHourBeanList);
        WorkHourItems.add("7", mWorkHourBeanList);
        WorkHourItems.add("7.5", mWorkHourBeanList);
        WorkHourItems.add("8", mWorkHourBeanList);
        WorkHourItems.add("8.5", mWorkHourBeanList);
        WorkHourItems.add("9", mWorkHourBeanList);
        WorkHourItems.add("9.5", mWorkHourBeanList);
        WorkHourItems.add("10", mWorkHourBeanList);
        if (recordWorkDayBean != null) {
            // Marks the cell whose text equals the stored hours and remembers its index. If no
            // cell matches, none is selected and tmpPos stays 0.
            for (int i = 0; i < mWorkHourBeanList.size(); i++) {
                if (mWorkHourBeanList.get(i).getHour().equals(recordWorkDayBean.getWorkHour())) {
                    mWorkHourBeanList.get(i).setSelected(true);
                    tmpPos = i;
                }
            }
        }
        mWorkHourAdapter.setList(mWorkHourBeanList);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old cell before selecting the new one, so only one cell stays selected. For
        // example, going from index 3 ("2") to index 5 ("3") moves tmpPos to 5 and makes mHour
        // "3".
        mWorkHourAdapter.getItem(tmpPos).setSelected(false);
        mWorkHourAdapter.getItem(position).setSelected(true);
        tmpPos = position;
        // A full refresh redraws both changed cells.
        mWorkHourAdapter.notifyDataSetChanged();
        mHour = mWorkHourAdapter.getItem(position).getHour();
    }

    private void initTimePicker() {
        // Shows only the year, month and day wheels. On select, the displayed text and all three
        // derived strings are recomputed from the same millis.
        pvTime = new TimePickerBuilder(this.mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Any pick, even of the same date, sets flag to 2 and so turns on the duplicate
                // check at confirm.
                flag = 2;
                long millis = date.getTime();
                mDataBinding.tvRecordWorkTime.setText(TimeUtils.millis2String(millis, "yyyy年MM月dd日"));
                currentDate2 = TimeUtils.millis2String(millis, "yyyy-MM-dd");
                currentDate3 = TimeUtils.millis2String(millis, "MM月dd日");
                currentMonthDate = TimeUtils.millis2String(millis, "yyyy-MM");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .build();
    }
}
