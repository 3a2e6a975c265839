/*
 * A value holder filled once by its constructor. The home tab stays reachable as
 * parentListener.homeFragment, and workDate and selectedDate describe the same day twice.
 */
package flc.ast.fragment;

import flc.ast.dialog.WorkDetailsDialog;

import org.joda.time.LocalDate;

/**
 * What the work-detail dialog needs of the tapped day: the home calendar's listener (and through it
 * the home tab), the day as "yyyy-MM-dd" and as a date.
 */
public class DayDetailsListener implements WorkDetailsDialog.WorkDetailsListener {
    public HomeFragment.HomeCalendarListener parentListener;
    /**
     * The same day as selectedDate, kept as text.
     */
    public String workDate;
    public LocalDate selectedDate;

    public DayDetailsListener(HomeFragment.HomeCalendarListener parentListener, String workDate, LocalDate selectedDate) {
        this.parentListener = parentListener;
        this.workDate = workDate;
        this.selectedDate = selectedDate;
    }
}
