/*
 * Month calendar view that moves the selection to the tapped day, then either opens the
 * work-record screen or shows a details dialog. It reaches the home fragment's work list through
 * the listener. It looks for a saved day in that list by year and by the day's ISO date string.
 * Before starting RecordWorkActivity, it passes the chosen date through that activity's static
 * fields.
 */
package flc.ast.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.DateChangeBehavior;

import flc.ast.activity.RecordWorkActivity;
import flc.ast.bean.WorkBean;
import flc.ast.dialog.WorkDetailsDialog;
import flc.ast.fragment.HomeFragment;
import flc.ast.fragment.DayDetailsListener;

import java.util.Iterator;

import org.joda.time.LocalDate;

public class StkMonthCalendar extends MonthCalendar {

    /**
     * Typed as the empty marker interface; the click handler downcasts it to reach the home
     * fragment's state.
     */
    public OnCalendarClickListener listener;

    public StkMonthCalendar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener must be a HomeFragment.HomeCalendarListener; any other type, or null, fails at
     * the cast below after jump has already run.
     */
    @Override
    public void onClickCurrentMonthOrWeekDate(LocalDate localDate) {
        // Selection moves first, so the calendar shows the tapped day even when a later branch
        // opens another screen or dialog.
        jump(localDate, true, DateChangeBehavior.CLICK);
        HomeFragment.HomeCalendarListener homeCalendarListener = (HomeFragment.HomeCalendarListener) this.listener;
        // With no work data at all there is nothing to match, so the tap goes straight to
        // recording; request code 100 is the code the fragment receives in its activity-result
        // callback.
        if (homeCalendarListener.homeFragment.mWorkBeanList.size() == 0) {
            // The activity reads its date and day bean from these static fields, so they are set
            // before the start call; null means no existing day is handed over.
            RecordWorkActivity.recordWorkDate = localDate.toDate();
            RecordWorkActivity.recordWorkDayBean = null;
            homeCalendarListener.homeFragment.startActivityForResult(new Intent(homeCalendarListener.homeFragment.mContext, RecordWorkActivity.class), 100);
            return;
        }
        // Joda's LocalDate prints in ISO year-month-day form, so a match needs getWorkDate2 to
        // hold that same format.
        String workDate = localDate.toString();
        boolean found = false;
        // First pass only detects a match, and only in beans whose year equals the fragment's
        // mCurrentDate; the break leaves just the inner loop, so later beans are still scanned
        // after a hit.
        for (WorkBean workBean : homeCalendarListener.homeFragment.mWorkBeanList){
            if (workBean.getWorkYear().equals(homeCalendarListener.homeFragment.mCurrentDate)) {
                Iterator<WorkBean.DayBean> dayIterator = workBean.getDayBeanList().iterator();
                while (true) {
                    if (dayIterator.hasNext()) {
                        if (workDate.equals(dayIterator.next().getWorkDate2())) {
                            found = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        if (found) {
            // Second pass stores the matching day: within one bean the first match is taken, but
            // the outer loop keeps going, so a match in a later bean of the same year overwrites
            // currentDayBean.
            for (WorkBean workBean : homeCalendarListener.homeFragment.mWorkBeanList){
                if (workBean.getWorkYear().equals(homeCalendarListener.homeFragment.mCurrentDate)) {
                    int dayIndex = 0;
                    while (true) {
                        if (dayIndex < workBean.getDayBeanList().size()) {
                            if (workDate.equals(workBean.getDayBeanList().get(dayIndex).getWorkDate2())) {
                                homeCalendarListener.homeFragment.currentDayBean = workBean.getDayBeanList().get(dayIndex);
                                break;
                            }
                            dayIndex++;
                        } else {
                            break;
                        }
                    }
                }
            }
            WorkDetailsDialog workDetailsDialog = new WorkDetailsDialog(homeCalendarListener.homeFragment.mContext);
            // The listener gets the fragment listener and both the string and LocalDate forms of
            // the tapped day, and the dialog shows the day bean chosen in the pass above.
            workDetailsDialog.setListener(new DayDetailsListener(homeCalendarListener, workDate, localDate));
            workDetailsDialog.setCurrentData(homeCalendarListener.homeFragment.currentDayBean);
            workDetailsDialog.show();
            return;
        }
        // No saved day matches the tapped date, so the same record flow as the empty-list case
        // runs.
        RecordWorkActivity.recordWorkDate = localDate.toDate();
        RecordWorkActivity.recordWorkDayBean = null;
        homeCalendarListener.homeFragment.startActivityForResult(new Intent(homeCalendarListener.homeFragment.mContext, RecordWorkActivity.class), 100);
    }

    public void setListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods, so it only types the listener field; everything the click handler uses
     * comes from the concrete class after its cast.
     */
    public interface OnCalendarClickListener {

    }
}
