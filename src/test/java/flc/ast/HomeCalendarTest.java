/*
 * Drives the home calendar end to end under Robolectric. A tapped day starts the record form for a
 * result; the test builds that form from the captured intent, submits it, and hands its result
 * back to MainActivity by hand. After each step it checks the toast, the stored records flattened
 * by stored(), and the day cell's mark.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mlanwork.record.R;

import flc.ast.activity.MainActivity;
import flc.ast.activity.RecordWorkActivity;
import flc.ast.bean.WorkBean;

import java.util.ArrayList;
import java.util.function.IntFunction;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class HomeCalendarTest {
    private MainActivity main;
    private View cal;
    private ShadowActivity.IntentForResult req;

    /** Two recorded days: one is viewed and deleted, the other edited into the previous month. */
    @Test
    public void viewDeleteAndEditRecordedDays() {
        start();
        // a and b are in the current month, and c is in the previous month, so the edit has to
        // move a day across months.
        LocalDate a = new LocalDate().withDayOfMonth(3), b = a.withDayOfMonth(5);
        LocalDate c = a.minusMonths(1).withDayOfMonth(10);
        // m is the current month's prefix in stored(), and db is b's expected entry with hour 1
        // and its remark.
        String m = a.toString("yyyy-MM:"), db = b.toString(" yyyy年MM月dd日/1/加班;");
        UiSupport.tapDay(cal, a.toString());
        // Hour cell 3 gives hour 2, as the expected entry for a shows.
        submit(open(), 3);
        UiSupport.tapDay(cal, b.toString());
        RecordWorkActivity form = open();
        ((EditText) form.findViewById(R.id.etRecordWorkRemark)).setText("加班");
        submit(form, 1);
        assertEquals("添加成功", UiSupport.lastToast());
        assertEquals(m + a.toString(" yyyy年MM月dd日/2/") + db, stored());
        // A recorded day's cell shows its number with a mark on a second line.
        assertEquals("3\n●", cell(a));

        UiSupport.tapDay(cal, a.toString());
        Dialog d = UiSupport.lastDialog();
        // The shift and wage are the defaults, and an empty remark shows as a fixed placeholder.
        assertEquals("2h 100元 早班 无", texts(d::findViewById, R.id.tvWorkDetailsHour,
                R.id.tvWorkDetailsWages, R.id.tvWorkDetailsShift, R.id.tvWorkDetailsRemark));
        UiSupport.click(d.getWindow().getDecorView(), R.id.ivWorkDetailsDelete);
        assertFalse(d.isShowing());
        assertEquals("删除成功", UiSupport.lastToast());
        // Only b is left, still under the current month.
        assertEquals(m + db, stored());
        assertEquals("3", cell(a));

        UiSupport.tapDay(cal, b.toString());
        d = UiSupport.lastDialog();
        assertEquals("加班", texts(d::findViewById, R.id.tvWorkDetailsRemark));
        UiSupport.click(d.getWindow().getDecorView(), R.id.ivWorkDetailsEdit);
        form = open();
        assertEquals("编辑记录 早班 100元/小时 加班", texts(form::findViewById, R.id.tvRecordWorkTitle,
                R.id.tvRecordWorkShift, R.id.tvRecordWorkWages, R.id.etRecordWorkRemark));
        // Editing preselects the stored hour, here cell 1 for hour 1.
        assertTrue(hourCell(form, 1).findViewById(R.id.ivWorkHourSelector).isSelected());
        UiSupport.click(form.getWindow().getDecorView(), R.id.tvRecordWorkTime);
        DatePickerDialog p = (DatePickerDialog) UiSupport.lastDialog();
        // DatePickerDialog months are zero-based, hence the minus 1.
        p.updateDate(c.getYear(), c.getMonthOfYear() - 1, 10);
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiSupport.idle();
        submit(form, 4);
        assertEquals("修改成功", UiSupport.lastToast());
        // The emptied current month stays with no days. The moved day is appended under c's month
        // with hour 2.5, from cell 4.
        assertEquals(m + c.toString(";yyyy-MM: yyyy年MM月dd日/2.5/加班;"), stored());
        UiSupport.click(cal.getRootView(), R.id.ivHomeLastMonth);
        assertEquals(c.toString("yyyy年MM月"), texts(main::findViewById, R.id.tvHomeMonth));
        assertEquals("10\n●", cell(c));
    }

    /** A day without a record in the next month opens an empty form; its result is added (request 100). */
    @Test
    public void emptyDayOpensRecordForm() {
        start();
        // Pages to the next month so that day 20 there is on the visible page.
        UiSupport.click(cal.getRootView(), R.id.ivHomeNextMonth);
        LocalDate day = new LocalDate().plusMonths(1).withDayOfMonth(20);
        UiSupport.tapDay(cal, day.toString());
        RecordWorkActivity form = open();
        assertEquals(day.toString("yyyy年MM月dd日 记录工时 早班 100元/小时"), texts(form::findViewById,
                R.id.tvRecordWorkTime, R.id.tvRecordWorkTitle, R.id.tvRecordWorkShift, R.id.tvRecordWorkWages));
        submit(form, 0);
        assertEquals("添加成功", UiSupport.lastToast());
        // Hour cell 0 gives 0.5. No remark was typed, so the entry ends with an empty remark.
        assertEquals(day.toString("yyyy-MM: yyyy年MM月dd日/0.5/;"), stored());
    }

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UiSupport.idle();
        cal = main.findViewById(R.id.homeCalendar);
    }

    private RecordWorkActivity open() {
        // Pops the next started-for-result intent and keeps it in req, so that submit returns the
        // result to that same request.
        req = shadowOf(main).getNextStartedActivityForResult();
        return Robolectric.buildActivity(RecordWorkActivity.class, req.intent).setup().get();
    }

    private void submit(RecordWorkActivity form, int hour) {
        hourCell(form, hour).performClick();
        UiSupport.click(form.getWindow().getDecorView(), R.id.tvRecordWorkConfirm);
        assertTrue(form.isFinishing());
        // Robolectric does not deliver results on its own, so the form's result intent is passed
        // to main as RESULT_OK under the original request.
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        UiSupport.idle();
    }

    private static View hourCell(RecordWorkActivity form, int i) {
        UiSupport.idle();
        // Idling first lets the list lay out; a position with no bound view holder returns null,
        // and this line then throws.
        return ((RecyclerView) form.findViewById(R.id.rvRecordWorkHour)).findViewHolderForAdapterPosition(i).itemView;
    }

    private String cell(LocalDate day) {
        ArrayList<View> cells = new ArrayList<>();
        // Cells are found by content description, which is the day as yyyy-MM-dd, and the first
        // match is read.
        cal.findViewsWithText(cells, day.toString(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return ((TextView) cells.get(0)).getText().toString();
    }

    private static String texts(IntFunction<View> root, int... ids) {
        String s = "";
        for (int id : ids) {
            s += " " + ((TextView) root.apply(id)).getText();
        }
        // Drops the leading space, so ids A and B give "A B". At least one id is required.
        return s.substring(1);
    }

    private String stored() {
        String s = "";
        for (WorkBean w : UiSupport.storedWork(main)) {
            // Each month prints as "yyyy-MM:", then " date/hour/remark" for each day, then ";".
            s += w.getWorkYear() + ":";
            for (WorkBean.DayBean d : w.getDayBeanList()) {
                s += " " + d.getWorkDate() + "/" + d.getWorkHour() + "/" + d.getWorkRemark();
            }
            s += ";";
        }
        return s;
    }
}
