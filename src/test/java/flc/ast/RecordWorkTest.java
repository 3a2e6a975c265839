/*
 * Exercises the record form, RecordWorkActivity, either alone or launched from the calendar. It
 * covers the shift and wage dialogs, the single-choice hour list, the wage rules, and the refusal
 * of a date that is already stored. Forms built directly go through newForm, which sets the
 * activity's static inputs; a form started from the calendar uses the captured intent and returns
 * its result by hand.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.mlanwork.record.R;

import flc.ast.activity.MainActivity;
import flc.ast.activity.RecordWorkActivity;
import flc.ast.bean.WorkBean;

import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class RecordWorkTest {

    /**
     * The 10th of the current month, fixed for the whole class.
     */
    private static final LocalDate DAY = new LocalDate().withDayOfMonth(10);
    private static final String CN = "yyyy年MM月dd日";

    private static WorkBean.DayBean day(LocalDate d, String shift, String wages, String hour) {
        // Builds a day in the three date forms the app stores: the CN pattern, ISO yyyy-MM-dd, and
        // the month-day pattern. The remark is empty.
        return new WorkBean.DayBean(d.toString(CN), d.toString(), d.toString("MM月dd日"), shift, wages, hour, "");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        // Idling after each click lets dialogs show and lists rebind before the next lookup.
        UiSupport.idle();
    }

    private static View hour(Activity form, int position) {
        UiSupport.idle();
        return ((RecyclerView) form.findViewById(R.id.rvRecordWorkHour)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pickDate(Activity form, LocalDate date) {
        tap(form.findViewById(R.id.tvRecordWorkTime));
        DatePickerDialog d = (DatePickerDialog) UiSupport.lastDialog();
        // DatePickerDialog months are zero-based.
        d.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static RecordWorkActivity newForm() {
        // These static fields outlive each test, so both are set before every build: DAY as the
        // date, and no day bean.
        RecordWorkActivity.recordWorkDate = DAY.toDate();
        RecordWorkActivity.recordWorkDayBean = null;
        return Robolectric.buildActivity(RecordWorkActivity.class).setup().get();
    }

    /** A free day tapped on the calendar is recorded: stored, toasted, marked and in statistics. */
    @Test
    public void addDayFromCalendar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View calendar = main.findViewById(R.id.homeCalendar);
        UiSupport.tapDay(calendar, DAY.toString());
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        RecordWorkActivity form = Robolectric.buildActivity(RecordWorkActivity.class, r.intent).setup().get();
        View root = form.getWindow().getDecorView();

        tap(root.findViewById(R.id.tvRecordWorkShift));
        Dialog shift = UiSupport.lastDialog();
        NumberPicker picker = shift.findViewById(R.id.npvWorkShift);
        // The shift picker opens on value 1; value 3 gives the shift checked next.
        assertEquals(1, picker.getValue());
        picker.setValue(3);
        tap(shift.findViewById(R.id.ivWorkShiftConfirm));
        assertEquals("晚班", text(root, R.id.tvRecordWorkShift));

        tap(root.findViewById(R.id.tvRecordWorkWages));
        Dialog wages = UiSupport.lastDialog();
        ((EditText) wages.findViewById(R.id.content)).setText("25.5");
        tap(wages.findViewById(R.id.confirmButton));
        assertFalse(wages.isShowing());
        // The label appends a per-hour unit to the entered wage.
        assertEquals("25.5元/小时", text(root, R.id.tvRecordWorkWages));

        tap(root.findViewById(R.id.tvRecordWorkConfirm));
        // Confirming with no hour chosen is refused, and the form stays open.
        assertEquals("请选择工作时长", UiSupport.lastToast());
        assertFalse(form.isFinishing());
        tap(hour(form, 0));
        tap(hour(form, 3));
        // Selecting cell 3 clears cell 0, so only one hour is selected at a time.
        assertFalse(hour(form, 0).findViewById(R.id.ivWorkHourSelector).isSelected());
        tap(root.findViewById(R.id.tvRecordWorkConfirm));
        assertTrue(form.isFinishing());
        // The form's own result code is passed on; a code other than RESULT_OK would make
        // HomeFragment ignore the result.
        shadowOf(main).receiveResult(r.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("添加成功", UiSupport.lastToast());
        // Compared through toString, so the check covers the printed fields. Hour 2 comes from
        // cell 3.
        assertEquals(Arrays.asList(new WorkBean(DAY.toString("yyyy-MM"), Arrays.asList(day(DAY, "晚班", "25.5", "2"))))
                .toString(), UiSupport.storedWork(main).toString());
        StringBuilder days = new StringBuilder();
        UiSupport.printTexts(calendar, "", days);
        // The calendar's printed texts include the day number followed by its mark.
        assertTrue(days.toString().contains("10 ●"));

        tap(main.findViewById(R.id.tvMainStatistics));
        RecyclerView detailed = main.findViewById(R.id.rvDetailed);
        // The first detailed row totals 25.5 per hour times 2 hours, which gives 51.0.
        assertEquals("51.0", text(detailed.findViewHolderForAdapterPosition(0).itemView, R.id.tvDetailedTotalMoney));
    }

    /** The wage dialog refuses empty, 3 decimals, two dots and 11 digits, and stays open; cancel closes it. */
    @Test
    public void wageDialogRefusesBadValues() {
        RecordWorkActivity form = newForm();
        tap(form.findViewById(R.id.tvRecordWorkWages));
        Dialog dialog = UiSupport.lastDialog();
        EditText content = dialog.findViewById(R.id.content);
        // Each value fails a different rule, and they are checked in turn in the same dialog. An
        // empty field has its own message, ahead of the format rules.
        for (String[] c : new String[][]{{"", "请输入工资"}, {"12.345", "小数点后最多输入两位数字"},
                {"1.2.", "只能输入一个小数点"}, {"12345678901", "最多输入10位数"}}) {
            content.setText(c[0]);
            tap(dialog.findViewById(R.id.confirmButton));
            assertEquals(c[1], UiSupport.lastToast());
            // A refused value leaves the dialog open for correction.
            assertTrue(dialog.isShowing());
        }
        tap(dialog.findViewById(R.id.cancelButton));
        assertFalse(dialog.isShowing());
    }

    /** A picked stored date is refused; a free picked date goes back in all four forms. */
    @Test
    public void pickedStoredDayIsRefused() {
        LocalDate stored = DAY.withDayOfMonth(5);
        RecordWorkActivity form = newForm();
        // Stored under the same List<WorkBean> type the app reads, before any date is picked.
        SPUtil.putObject(form, Arrays.asList(new WorkBean(stored.toString("yyyy-MM"),
                Arrays.asList(day(stored, "白班", "20", "8")))), new TypeToken<List<WorkBean>>() {
        }.getType());
        // An hour is chosen first, so the only refusal left is the date.
        tap(hour(form, 1));
        pickDate(form, stored);
        tap(form.findViewById(R.id.tvRecordWorkConfirm));
        // The toast names the clashing date in the CN pattern.
        assertEquals(stored.toString(CN) + "工资已存在，请换个时间点", UiSupport.lastToast());
        assertFalse(form.isFinishing());

        LocalDate free = DAY.withDayOfMonth(12);
        pickDate(form, free);
        tap(form.findViewById(R.id.tvRecordWorkConfirm));
        assertTrue(form.isFinishing());
        // Each result extra is checked in its own pattern against the free date.
        for (String[] c : new String[][]{{"Date2", "yyyy-MM-dd"}, {"Date3", "MM月dd日"}, {"MonthDate", "yyyy-MM"}}) {
            assertEquals(free.toString(c[1]), shadowOf(form).getResultIntent().getStringExtra("recordWork" + c[0]));
        }
    }
}
