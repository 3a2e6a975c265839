/*
 * Keeps every stored record in memory, grouped by month in WorkBean and by day in DayBean. The
 * list is reloaded from SPUtil whenever the calendar's month changes and written back after each
 * form result. Calendar marks are rebuilt from every stored day, not only the visible month.
 */
package flc.ast.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.mlanwork.record.R;
import com.necer.enumeration.DateChangeBehavior;

import flc.ast.bean.WorkBean;
import flc.ast.databinding.FragmentHomeBinding;
import flc.ast.view.StkMonthCalendar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.SPUtil;

/**
 * The record calendar tab: a month calendar that marks the days holding a record. A tap on a day
 * opens its details or the record form (see StkMonthCalendar), and the form's result is stored
 * here.
 */
public class HomeFragment extends BaseNoModelFragment<FragmentHomeBinding> {

    /** All stored months, as saved under List<WorkBean>. */
    public List<WorkBean> mWorkBeanList = new ArrayList<>();
    /** The calendar's month as "yyyy-MM", the form of WorkBean.getWorkYear. */
    public String mCurrentDate;
    /** The day whose details were opened last; an edit replaces it. */
    public WorkBean.DayBean currentDayBean;

    @Override
    public int onCreate() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        mDataBinding.ivHomeLastMonth.setOnClickListener(this);
        mDataBinding.ivHomeNextMonth.setOnClickListener(this);
        // Hands the calendar a reference to this fragment through HomeCalendarListener.
        mDataBinding.homeCalendar.setListener(new HomeCalendarListener(this));
        mDataBinding.homeCalendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, dateChangeBehavior) -> {
            // Every month change, whether by paging or by a tap, updates mCurrentDate and reloads
            // from storage, so records saved outside this fragment show up.
            mCurrentDate = localDate.toString("yyyy-MM");
            mDataBinding.tvHomeMonth.setText(localDate.toString("yyyy年MM月"));
            showCurrentMonthDate(1);
        });
    }

    @Override
    public void initData() {
    }

    /**
     * type 1 reloads the records from storage first; any type then redraws the month with a mark on
     * each recorded day.
     */
    public void showCurrentMonthDate(int type) {
        if (type == 1) {
            mWorkBeanList.clear();
            // The cast is unchecked, and the result is whatever was saved under the same
            // List<WorkBean> type. A null result leaves the list empty.
            List<WorkBean> list = (List<WorkBean>) SPUtil.getObject(mContext, workBeanListType());
            if (list != null) {
                mWorkBeanList.addAll(list);
            }
        }
        List<LocalDate> recordedDays = new ArrayList<>();
        for (WorkBean workBean : mWorkBeanList) {
            for (WorkBean.DayBean dayBean : workBean.getDayBeanList()) {
                // getWorkDate2 must be yyyy-MM-dd. LocalDate.parse throws on any other form, which
                // stops the whole redraw.
                recordedDays.add(LocalDate.parse(dayBean.getWorkDate2()));
            }
        }
        mDataBinding.homeCalendar.setMarkedDates(recordedDays);
    }

    @Override
    public void onClickCallback(View v) {
        StkMonthCalendar calendar = mDataBinding.homeCalendar;
        if (v.getId() == R.id.ivHomeLastMonth) {
            // The behavior is set before paging, so the calendar treats the coming change as a
            // page turn.
            calendar.mDateChangeBehavior = DateChangeBehavior.PAGE;
            // Moves one pager item back with animation; the change listener then updates the month
            // label and reloads the data.
            calendar.setCurrentItem(calendar.getCurrentItem() - 1, true);
        } else if (v.getId() == R.id.ivHomeNextMonth) {
            calendar.mDateChangeBehavior = DateChangeBehavior.PAGE;
            calendar.setCurrentItem(calendar.getCurrentItem() + 1, true);
        }
    }

    /**
     * Stores the record form's result: request 100 adds a day, request 200 replaces currentDayBean.
     * The day goes into the WorkBean of its month, which is created when missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled form or any other request code leaves the records untouched. With RESULT_OK,
        // data must be non-null because its extras are read unchecked.
        if (resultCode != Activity.RESULT_OK || (requestCode != 100 && requestCode != 200)) {
            return;
        }
        if (requestCode == 200) {
            for (WorkBean workBean : mWorkBeanList) {
                // Removes by equals from every month, since the day may sit under any of them. An
                // emptied month stays in the list with no days.
                workBean.getDayBeanList().remove(currentDayBean);
            }
        }
        // The month sent by the form picks the WorkBean, so an edit that changes the date moves
        // the day into the other month.
        String monthDate = data.getStringExtra("recordWorkMonthDate");
        WorkBean.DayBean dayBean = new WorkBean.DayBean(data.getStringExtra("recordWorkDate"),
                data.getStringExtra("recordWorkDate2"), data.getStringExtra("recordWorkDate3"),
                data.getStringExtra("recordWorkShift"), data.getStringExtra("recordWorkWages"),
                data.getStringExtra("recordWorkHour"), data.getStringExtra("recordWorkRemark"));
        // The loop has no break, so if two months share a workYear the last match is used.
        WorkBean month = null;
        for (WorkBean workBean : mWorkBeanList) {
            if (workBean.getWorkYear().equals(monthDate)) {
                month = workBean;
            }
        }
        if (month == null) {
            // A new month is appended, so the list follows the order in which months were first
            // recorded, not calendar order.
            month = new WorkBean(monthDate, new ArrayList<>());
            mWorkBeanList.add(month);
        }
        month.getDayBeanList().add(dayBean);
        // Saved before redrawing. showCurrentMonthDate(2) then marks the days from the in-memory
        // list without reloading.
        SPUtil.putObject(mContext, mWorkBeanList, workBeanListType());
        showCurrentMonthDate(2);
        ToastUtils.showShort(requestCode == 100 ? R.string.add_success : R.string.modify_success);
    }

    private static Type workBeanListType() {
        // The anonymous subclass lets Gson capture List<WorkBean> at runtime; the same type is
        // used for both loading and saving.
        return new TypeToken<List<WorkBean>>() {
        }.getType();
    }

    /**
     * The home calendar's click listener: StkMonthCalendar reaches the home tab through it.
     */
    public static class HomeCalendarListener implements StkMonthCalendar.OnCalendarClickListener {
        public HomeFragment homeFragment;

        public HomeCalendarListener(HomeFragment homeFragment) {
            this.homeFragment = homeFragment;
        }
    }
}
