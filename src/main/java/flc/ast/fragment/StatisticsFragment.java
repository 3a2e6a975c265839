/*
 * Shows a monthly pay summary: work hours and wages from saved work records, plus subsidy and
 * deduction totals drawn as three bars with a net total. A month calendar drives the screen. Each
 * calendar change sets mCurrentDate to a year-month key and calls getShowData(1), which reloads
 * all three lists from SPUtil storage and recomputes the figures. The add buttons pass the month's
 * existing subsidy or deduction entry to SubsidyActivity or DeductionActivity through a static
 * field and start that screen for a result. onActivityResult then adds or updates the entry, saves
 * the list and redraws with getShowData(2), which does not reload from storage.
 */
package flc.ast.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.mlanwork.record.R;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import flc.ast.activity.DeductionActivity;
import flc.ast.activity.SubsidyActivity;
import flc.ast.adapter.DetailedAdapter;
import flc.ast.bean.DeductionBean;
import flc.ast.bean.SubsidyBean;
import flc.ast.bean.WorkBean;
import flc.ast.databinding.FragmentStatisticsBinding;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.TimeUtil;

public class StatisticsFragment extends BaseNoModelFragment<FragmentStatisticsBinding> {

    /**
     * Year-month key in "yyyy-MM" form, set only by the calendar listener. Every lookup in the
     * three lists compares against it, so it stays null until the calendar first reports a change.
     */
    private String mCurrentDate;
    /**
     * Cache of the saved work records, refilled on each getShowData(1). Each record covers one
     * month and carries that month's per-day beans.
     */
    private List<WorkBean> mWorkBeanList;
    private DetailedAdapter mDetailedAdapter;

    /**
     * Set by the subsidy add button. 1 means no entry exists for mCurrentDate, so the result
     * creates one; 2 means one exists, so the result overwrites it. deductionFlag follows the same
     * rule for deductions.
     */
    private int subsidyFlag;
    private int deductionFlag;
    /**
     * In-memory copies of the saved subsidy and deduction lists. onActivityResult edits these and
     * writes each whole list back to storage.
     */
    private List<SubsidyBean> mSubsidyBeanList;
    private List<DeductionBean> mDeductionBeanList;

    @Override
    public int onCreate() {
        return R.layout.fragment_statistics;
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);
        mWorkBeanList = new ArrayList<>();
        mSubsidyBeanList = new ArrayList<>();
        mDeductionBeanList = new ArrayList<>();

        // Shows the current year with a suffix until the calendar listener first runs and replaces
        // it with the bare year number.
        mDataBinding.tvYear.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy年")));

        // All six controls report to this fragment as their click listener; the two add buttons
        // are handled in onClickCallback, the rest in onClick.
        mDataBinding.ivStatisticsLastMonth.setOnClickListener(this);
        mDataBinding.ivStatisticsNextMonth.setOnClickListener(this);
        mDataBinding.ivStatisticsDetailed.setOnClickListener(this);
        mDataBinding.ivStatisticsIncome.setOnClickListener(this);
        mDataBinding.tvIncomeSubsidyAdd.setOnClickListener(this);
        mDataBinding.tvIncomeDeductionAdd.setOnClickListener(this);

        mDataBinding.rvDetailed.setLayoutManager(new LinearLayoutManager(mContext));
        mDetailedAdapter = new DetailedAdapter();
        mDataBinding.rvDetailed.setAdapter(mDetailedAdapter);

        mDataBinding.monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {

            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                mDataBinding.tvYear.setText("" + year);
                // Produces the same "yyyy-MM" format as the year-month fields stored in the beans,
                // so the equals checks in getShowData and the click handlers can match.
                mCurrentDate = localDate.toString("yyyy-MM");
                int daysOfMonth = TimeUtil.getDaysOfMonth(localDate.toDate());
                // For example, month 2 in a 28-day month gives the label "2.1-2.28".
                mDataBinding.tvDateRange.setText(month + ".1-" + month + "." + daysOfMonth);
                // Type 1 rereads storage, so records saved by other screens appear after any month
                // change.
                getShowData(1);
            }

        });
    }

    @Override
    public void initData() {
        // Simulating a click on the detailed tab makes it the starting tab: its icon is selected
        // and the income layout is hidden.
        mDataBinding.ivStatisticsDetailed.performClick();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Moves the calendar back to today's date each time the fragment is shown again.
            mDataBinding.monthCalendar.jump(new LocalDate(), true, DateChangeBehavior.API);
        }
    }

    /**
     * Computes every figure for mCurrentDate. Type 1 first reloads the three lists from storage;
     * any other value reuses the in-memory lists, as onActivityResult does right after saving.
     */
    private void getShowData(int type) {
        if (type == 1) {
            // Clearing before addAll keeps repeated calls from duplicating records. A null or
            // empty stored list leaves the cache empty.
            mWorkBeanList.clear();
            Type workListType = new TypeToken<List<WorkBean>>() {
            }.getType();
            List<WorkBean> workList = (List<WorkBean>) SPUtil.getObject(mContext, workListType);
            if (workList != null && workList.size() > 0) {
                mWorkBeanList.addAll(workList);
            }

            mSubsidyBeanList.clear();
            Type subsidyListType = new TypeToken<List<SubsidyBean>>() {
            }.getType();
            List<SubsidyBean> subsidyList = (List<SubsidyBean>) SPUtil.getObject(mContext, subsidyListType);
            if (subsidyList != null && subsidyList.size() > 0) {
                mSubsidyBeanList.addAll(subsidyList);
            }
            mDeductionBeanList.clear();
            Type deductionListType = new TypeToken<List<DeductionBean>>() {
            }.getType();
            List<DeductionBean> deductionList = (List<DeductionBean>) SPUtil.getObject(mContext, deductionListType);
            if (deductionList != null && deductionList.size() > 0) {
                mDeductionBeanList.addAll(deductionList);
            }
        }
        boolean isEmpty = true;
        float work = 0;
        float wages = 0;
        // Only the first work record whose month equals mCurrentDate counts. The break stops the
        // search, and that record's days feed both the sums and the adapter. Example: two days of
        // 8 hours at a wage of 25 give work 16.0 and wages 400.0.
        for (WorkBean item : mWorkBeanList) {
            if (!item.getWorkYear().equals(mCurrentDate)) {
                continue;
            }
            for (WorkBean.DayBean bean : item.getDayBeanList()) {
                // Hours and wages are stored as strings; parseFloat throws NumberFormatException
                // for any non-numeric value, and that exception leaves this method.
                float hour = Float.parseFloat(bean.getWorkHour());
                float wage = Float.parseFloat(bean.getWorkWages());
                work += hour;
                wages += hour * wage;
            }
            isEmpty = false;
            mDetailedAdapter.setList(item.getDayBeanList());
            break;
        }

        // With no matching record the list is hidden, and the hours and wages labels show 0.0.
        if (isEmpty) {
            mDataBinding.rvDetailed.setVisibility(View.GONE);
        } else {
            mDataBinding.rvDetailed.setVisibility(View.VISIBLE);
        }
        mDataBinding.tvWorkHours.setText("" + work);
        mDataBinding.tvWages.setText("" + wages);

        float subsidy = 0;
        // The sum is assigned, not added, for each matching entry, so if several entries share the
        // month the last one wins. Example: food 300, transport 200 and the other fields "0" give
        // 500.0.
        for (SubsidyBean item : mSubsidyBeanList) {
            if (item.getYearMonth().equals(mCurrentDate)) {
                subsidy = Float.parseFloat(item.getFoodAllowance())
                        + Float.parseFloat(item.getLivingAllowance())
                        + Float.parseFloat(item.getPostSubsidy())
                        + Float.parseFloat(item.getSeniorityAllowance())
                        + Float.parseFloat(item.getTechnicalAllowance())
                        + Float.parseFloat(item.getFullAttendanceAward())
                        + Float.parseFloat(item.getTransportationSubsidy())
                        + Float.parseFloat(item.getPerformanceSubsidy())
                        + Float.parseFloat(item.getOtherSubsidies());
            }
        }

        float deduction = 0;
        for (DeductionBean item : mDeductionBeanList) {
            if (item.getYearMonth().equals(mCurrentDate)) {
                deduction = Float.parseFloat(item.getPersonalIncomeTax())
                        + Float.parseFloat(item.getBoardExpenses())
                        + Float.parseFloat(item.getUtilities())
                        + Float.parseFloat(item.getAccommodation())
                        + Float.parseFloat(item.getLateDeduction())
                        + Float.parseFloat(item.getPerformanceDeduction())
                        + Float.parseFloat(item.getOtherDeduction());
            }
        }

        // Bar heights grow in steps with the amount; a zero amount gets a white, minimal bar
        LinearLayout.LayoutParams waparams = (LinearLayout.LayoutParams) mDataBinding.wagesBar.getLayoutParams();
        // The bar color is set first so every nonzero branch keeps it; only the zero branch
        // switches to white. Values within 0.000001 of zero count as zero. The thresholds are
        // strict: exactly 5000 is not above 5000, so it gets 60dp; 400 falls through to 20dp. A
        // negative amount outside the tolerance also gets 20dp.
        mDataBinding.wagesBar.setBackgroundColor(Color.parseColor("#FFA2A2"));
        if (wages > -0.000001 && wages < 0.000001) {
            mDataBinding.wagesBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
            waparams.height = SizeUtils.dp2px(10f);
        } else if (wages > 15000.0f) {
            waparams.height = SizeUtils.dp2px(140f);
        } else if (wages > 10000.0f) {
            waparams.height = SizeUtils.dp2px(100f);
        } else if (wages > 5000.0f) {
            waparams.height = SizeUtils.dp2px(80f);
        } else if (wages > 3000.0f) {
            waparams.height = SizeUtils.dp2px(60f);
        } else if (wages > 1000.0f) {
            waparams.height = SizeUtils.dp2px(40f);
        } else if (wages > 500.0f) {
            waparams.height = SizeUtils.dp2px(30f);
        } else {
            waparams.height = SizeUtils.dp2px(20f);
        }
        // The edited params must be set back on the view for the new height to take effect.
        mDataBinding.wagesBar.setLayoutParams(waparams);
        mDataBinding.tvWagesAmount.setText("" + wages + "元");

        // The subsidy bar uses the same color rule and height steps as the wages bar.
        LinearLayout.LayoutParams saparams = (LinearLayout.LayoutParams) mDataBinding.subsidyBar.getLayoutParams();
        mDataBinding.subsidyBar.setBackgroundColor(Color.parseColor("#99D0B4"));
        if (subsidy > -0.000001 && subsidy < 0.000001) {
            mDataBinding.subsidyBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
            saparams.height = SizeUtils.dp2px(10f);
        } else if (subsidy > 15000.0f) {
            saparams.height = SizeUtils.dp2px(140f);
        } else if (subsidy > 10000.0f) {
            saparams.height = SizeUtils.dp2px(100f);
        } else if (subsidy > 5000.0f) {
            saparams.height = SizeUtils.dp2px(80f);
        } else if (subsidy > 3000.0f) {
            saparams.height = SizeUtils.dp2px(60f);
        } else if (subsidy > 1000.0f) {
            saparams.height = SizeUtils.dp2px(40f);
        } else if (subsidy > 500.0f) {
            saparams.height = SizeUtils.dp2px(30f);
        } else {
            saparams.height = SizeUtils.dp2px(20f);
        }
        mDataBinding.subsidyBar.setLayoutParams(saparams);
        mDataBinding.tvSubsidyAmount.setText("" + subsidy + "元");

        LinearLayout.LayoutParams deparams = (LinearLayout.LayoutParams) mDataBinding.deductionBar.getLayoutParams();
        // The minus sign is written before the height check; only the zero branch below rewrites
        // the label.
        mDataBinding.tvDeductionAmount.setText("-" + deduction + "元");
        mDataBinding.deductionBar.setBackgroundColor(Color.parseColor("#A0A3FF"));
        if (deduction > -0.000001 && deduction < 0.000001) {
            mDataBinding.deductionBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
            deparams.height = SizeUtils.dp2px(10f);
            // A zero deduction shows without the minus sign.
            mDataBinding.tvDeductionAmount.setText("" + deduction + "元");
        } else if (deduction > 15000.0f) {
            deparams.height = SizeUtils.dp2px(140f);
        } else if (deduction > 10000.0f) {
            deparams.height = SizeUtils.dp2px(100f);
        } else if (deduction > 5000.0f) {
            deparams.height = SizeUtils.dp2px(80f);
        } else if (deduction > 3000.0f) {
            deparams.height = SizeUtils.dp2px(60f);
        } else if (deduction > 1000.0f) {
            deparams.height = SizeUtils.dp2px(40f);
        } else if (deduction > 500.0f) {
            deparams.height = SizeUtils.dp2px(30f);
        } else {
            deparams.height = SizeUtils.dp2px(20f);
        }

        mDataBinding.deductionBar.setLayoutParams(deparams);

        // Example: wages 400 plus subsidy 500 minus deduction 150 shows 750.0.
        float total = wages + subsidy - deduction;
        mDataBinding.tvTotal.setText("" + total);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancel, leaves the lists, storage and display
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 100 is the request code the subsidy add button uses in onClickCallback.
            if (requestCode == 100) {
                String foodAllowance = data.getStringExtra("subsidyFoodAllowance");
                String livingAllowance = data.getStringExtra("subsidyLivingAllowance");
                String postSubsidy = data.getStringExtra("subsidyPostSubsidy");
                String seniorityAllowance = data.getStringExtra("subsidySeniorityAllowance");
                String technicalAllowance = data.getStringExtra("subsidyTechnicalAllowance");
                String fullAttendanceAward = data.getStringExtra("subsidyFullAttendanceAward");
                String transportationSubsidy = data.getStringExtra("subsidyTransportationSubsidy");
                String performanceSubsidy = data.getStringExtra("subsidyPerformanceSubsidy");
                String otherSubsidies = data.getStringExtra("subsidyOtherSubsidies");
                // Empty or absent extras become "0", so the later parseFloat calls in getShowData
                // get a number.
                if (TextUtils.isEmpty(foodAllowance)) {
                    foodAllowance = "0";
                }
                if (TextUtils.isEmpty(livingAllowance)) {
                    livingAllowance = "0";
                }
                if (TextUtils.isEmpty(postSubsidy)) {
                    postSubsidy = "0";
                }
                if (TextUtils.isEmpty(seniorityAllowance)) {
                    seniorityAllowance = "0";
                }
                if (TextUtils.isEmpty(technicalAllowance)) {
                    technicalAllowance = "0";
                }
                if (TextUtils.isEmpty(fullAttendanceAward)) {
                    fullAttendanceAward = "0";
                }
                if (TextUtils.isEmpty(transportationSubsidy)) {
                    transportationSubsidy = "0";
                }
                if (TextUtils.isEmpty(performanceSubsidy)) {
                    performanceSubsidy = "0";
                }
                if (TextUtils.isEmpty(otherSubsidies)) {
                    otherSubsidies = "0";
                }
                // The flag set when the screen was opened decides whether this result creates an
                // entry or edits the existing one for mCurrentDate.
                if (subsidyFlag == 1) {
                    SubsidyBean subsidyBean = new SubsidyBean(mCurrentDate, foodAllowance, livingAllowance, postSubsidy, seniorityAllowance, technicalAllowance, fullAttendanceAward, transportationSubsidy, performanceSubsidy, otherSubsidies);
                    mSubsidyBeanList.add(subsidyBean);
                    ToastUtils.showShort(R.string.add_success);
                } else {
                    // Every entry matching the month is overwritten with the same values.
                    for (SubsidyBean item : mSubsidyBeanList) {
                        if (item.getYearMonth().equals(mCurrentDate)) {
                            item.setFoodAllowance(foodAllowance);
                            item.setLivingAllowance(livingAllowance);
                            item.setPostSubsidy(postSubsidy);
                            item.setSeniorityAllowance(seniorityAllowance);
                            item.setTechnicalAllowance(technicalAllowance);
                            item.setFullAttendanceAward(fullAttendanceAward);
                            item.setTransportationSubsidy(transportationSubsidy);
                            item.setPerformanceSubsidy(performanceSubsidy);
                            item.setOtherSubsidies(otherSubsidies);
                        }
                    }
                    ToastUtils.showShort(R.string.modify_success);
                }
                Type subsidyListType = new TypeToken<List<SubsidyBean>>() {
                }.getType();
                // The whole list is saved under its list type. getShowData(2) then redraws from
                // memory without reading storage again.
                SPUtil.putObject(mContext, mSubsidyBeanList, subsidyListType);
                getShowData(2);
            } else if (requestCode == 200) {
                String personalIncomeTax = data.getStringExtra("deductionPersonalIncomeTax");
                String boardExpenses = data.getStringExtra("deductionBoardExperses");
                String utilities = data.getStringExtra("deductionUtilities");
                String accommodation = data.getStringExtra("deductionAccommodation");
                String lateDeduction = data.getStringExtra("deductionLateDeduction");
                String performanceDeduction = data.getStringExtra("deductionPerformanceDeduction");
                String otherDeductions = data.getStringExtra("deductionOtherDeductions");
                if (TextUtils.isEmpty(personalIncomeTax)) {
                    personalIncomeTax = "0";
                }
                if (TextUtils.isEmpty(boardExpenses)) {
                    boardExpenses = "0";
                }
                if (TextUtils.isEmpty(utilities)) {
                    utilities = "0";
                }
                if (TextUtils.isEmpty(accommodation)) {
                    accommodation = "0";
                }
                if (TextUtils.isEmpty(lateDeduction)) {
                    lateDeduction = "0";
                }
                if (TextUtils.isEmpty(performanceDeduction)) {
                    performanceDeduction = "0";
                }
                if (TextUtils.isEmpty(otherDeductions)) {
                    otherDeductions = "0";
                }
                // As with subsidies, flag 1 appends a new entry for the month and flag 2 edits the
                // matching ones.
                if (deductionFlag == 1) {
                    DeductionBean deductionBean =
                            new DeductionBean(mCurrentDate, personalIncomeTax, boardExpenses, utilities, accommodation, lateDeduction, performanceDeduction, otherDeductions);
                    mDeductionBeanList.add(deductionBean);
                    ToastUtils.showShort(R.string.add_success);
                } else {
                    for (DeductionBean item : mDeductionBeanList) {
                        if (item.getYearMonth().equals(mCurrentDate)) {
                            item.setPersonalIncomeTax(personalIncomeTax);
                            item.setBoardExpenses(boardExpenses);
                            item.setUtilities(utilities);
                            item.setAccommodation(accommodation);
                            item.setLateDeduction(lateDeduction);
                            item.setPerformanceDeduction(performanceDeduction);
                            item.setOtherDeduction(otherDeductions);
                        }
                    }
                    ToastUtils.showShort(R.string.modify_success);
                }
                Type deductionListType = new TypeToken<List<DeductionBean>>() {
                }.getType();
                // The deduction list is persisted whole and the display is redrawn from memory.
                SPUtil.putObject(mContext, mDeductionBeanList, deductionListType);
                getShowData(2);
            }

        }

    }

    @Override
    public void onClickCallback(View view) {
        // Handles the two add buttons. Each checks whether the current month already has an entry
        // before opening the editing screen.
        switch (view.getId()) {
            case R.id.tvIncomeSubsidyAdd:
                subsidyFlag = 1;
                SubsidyBean subsidyBean = null;
                // The loop does not stop at the first match, so with duplicates the last matching
                // entry is handed over, and the flag becomes 2.
                for (SubsidyBean item : mSubsidyBeanList) {
                    if (item.getYearMonth().equals(mCurrentDate)) {
                        subsidyFlag = 2;
                        subsidyBean = item;
                    }
                }
                // The entry goes through a static field instead of the Intent; it is null when the
                // month has no entry yet.
                SubsidyActivity.subsidyBean = subsidyBean;
                // The request code must match the 100 branch in onActivityResult.
                startActivityForResult(new Intent(mContext, SubsidyActivity.class), 100);
                break;
            case R.id.tvIncomeDeductionAdd:
                deductionFlag = 1;
                DeductionBean deductionBean = null;
                // The same search for deductions: the last match wins and sets the flag to 2.
                for (DeductionBean item : mDeductionBeanList) {
                    if (item.getYearMonth().equals(mCurrentDate)) {
                        deductionFlag = 2;
                        deductionBean = item;
                    }
                }
                DeductionActivity.deductionBean = deductionBean;
                // The request code must match the 200 branch in onActivityResult.
                startActivityForResult(new Intent(mContext, DeductionActivity.class), 200);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivStatisticsLastMonth: {
                MonthCalendar calendar = mDataBinding.monthCalendar;
                // The change behavior is set to PAGE before moving, so the resulting calendar
                // change is tagged as a page turn. setCurrentItem then scrolls smoothly one month
                // back.
                calendar.mDateChangeBehavior = DateChangeBehavior.PAGE;
                calendar.setCurrentItem(calendar.getCurrentItem() - 1, true);
                break;
            }
            case R.id.ivStatisticsNextMonth: {
                MonthCalendar calendar = mDataBinding.monthCalendar;
                // The same as the previous-month button, one page forward.
                calendar.mDateChangeBehavior = DateChangeBehavior.PAGE;
                calendar.setCurrentItem(calendar.getCurrentItem() + 1, true);
                break;
            }
            case R.id.ivStatisticsDetailed:
                // initControl clears both tabs first, so exactly one tab ends up selected and
                // visible.
                initControl();
                mDataBinding.ivStatisticsDetailed.setSelected(true);
                mDataBinding.detailedLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ivStatisticsIncome:
                initControl();
                mDataBinding.ivStatisticsIncome.setSelected(true);
                mDataBinding.incomeLayout.setVisibility(View.VISIBLE);
                break;
            default:
                // Ids not handled here, including the two add buttons, go to the base class
                // handler.
                super.onClick(view);
                break;
        }
    }

    /**
     * Resets both tab icons to unselected and hides both layouts; callers then select and show the
     * one tab.
     */
    private void initControl() {
        mDataBinding.ivStatisticsDetailed.setSelected(false);
        mDataBinding.ivStatisticsIncome.setSelected(false);
        mDataBinding.detailedLayout.setVisibility(View.GONE);
        mDataBinding.incomeLayout.setVisibility(View.GONE);
    }
}
