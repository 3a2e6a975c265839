// Stand-in for the month calendar library (com.necer, not served): shows one month's days as
// tappable cells, one page per month, marks the given dates, and reports every change of the
// selected date (once when the listener is set, then after every page, jump and tap).
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.LocalDate;
import org.joda.time.Months;

/**
 * The library's calendar is a ViewPager of month pages painted on a canvas; this stub redraws one
 * LinearLayout of TextView cells for each month.
 */
public class BaseCalendar extends LinearLayout {
    /** The page of the month that holds today; pages before it are earlier months. */
    private static final int TODAY_ITEM = 1200;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /** The behaviour reported with the next setCurrentItem. */
    public DateChangeBehavior mDateChangeBehavior = DateChangeBehavior.PAGE;
    private final LocalDate todayMonth = new LocalDate().withDayOfMonth(1);
    private final Set<LocalDate> markedDates = new HashSet<>();
    private int currentItem = TODAY_ITEM;
    private LocalDate selectedDate = new LocalDate();
    private OnCalendarChangedListener onCalendarChangedListener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        redraw();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.onCalendarChangedListener = listener;
        notifyChange(DateChangeBehavior.API);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Pages to the month of the item and selects its first day. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        // smoothScroll is ignored; the library's ViewPager animates the page change when it is
        // true.
        currentItem = item;
        selectedDate = todayMonth.plusMonths(item - TODAY_ITEM);
        redraw();
        notifyChange(mDateChangeBehavior);
    }

    /** Jumps to the month of the date and selects it. */
    public void jump(LocalDate date, boolean isNotify, DateChangeBehavior behavior) {
        selectedDate = date;
        currentItem = TODAY_ITEM + Months.monthsBetween(todayMonth, date.withDayOfMonth(1)).getMonths();
        redraw();
        if (isNotify) {
            notifyChange(behavior);
        }
    }

    /** Called when a day cell is tapped. */
    public void onClickCurrentMonthOrWeekDate(LocalDate date) {
        jump(date, true, DateChangeBehavior.CLICK);
    }

    /** The days drawn with a mark, such as the days that hold a record. */
    public void setMarkedDates(Collection<LocalDate> dates) {
        markedDates.clear();
        markedDates.addAll(dates);
        redraw();
    }

    private void notifyChange(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, selectedDate.getYear(),
                    selectedDate.getMonthOfYear(), selectedDate, behavior);
        }
    }

    private void redraw() {
        removeAllViews();
        LocalDate first = todayMonth.plusMonths(currentItem - TODAY_ITEM);
        int offset = first.getDayOfWeek() % 7;
        int days = first.dayOfMonth().getMaximumValue();
        LinearLayout line = null;
        for (int cellIndex = -7; cellIndex < (offset + days + 6) / 7 * 7; cellIndex++) {
            if (cellIndex % 7 == 0) {
                line = new LinearLayout(getContext());
                addView(line);
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 20, 0, 20);
            cell.setTextColor(Color.parseColor("#333333"));
            int day = cellIndex - offset + 1;
            if (cellIndex < 0) {
                cell.setText(WEEK[cellIndex + 7]);
            } else if (day >= 1 && day <= days) {
                cell.setMinLines(2);
                LocalDate date = first.withDayOfMonth(day);
                boolean marked = markedDates.contains(date);
                cell.setText(marked ? day + "\n●" : String.valueOf(day));
                // UiSupport.tapDay searches for this ISO date in the content description; the
                // library's painted days have no such views.
                cell.setContentDescription(date.toString());
                if (date.equals(selectedDate)) {
                    cell.setBackgroundColor(Color.parseColor("#3F7CF4"));
                    cell.setTextColor(Color.WHITE);
                } else if (marked) {
                    cell.setBackgroundColor(Color.parseColor("#FFE0B2"));
                }
                cell.setOnClickListener(view -> onClickCurrentMonthOrWeekDate(date));
            }
            line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
