/*
 * Robolectric tests of the monthly statistics page inside MainActivity: stored work days, the
 * subsidy and deduction forms, amount checks and month paging. Work records are seeded straight
 * into SPUtil before the page opens, while subsidies and deductions go through their form
 * activities. open starts a form from the intent the main screen launched for a result, and
 * confirm hands the form's result back with receiveResult, because Robolectric runs neither step
 * itself. The tests share the fields main, root and request, so statistics must run before open,
 * and each confirm answers the latest open.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.mlanwork.record.R;

import flc.ast.activity.DeductionActivity;
import flc.ast.activity.MainActivity;
import flc.ast.activity.SubsidyActivity;
import flc.ast.bean.SubsidyBean;
import flc.ast.bean.WorkBean;

import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class StatisticsTest {
    /**
     * Taken once, so the seeded month and the expected values agree within a test.
     */
    private final LocalDate now = new LocalDate();
    private MainActivity main;
    private View root;
    private Intent request;

    private void statistics() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = main.getWindow().getDecorView();
        UiSupport.click(root, R.id.tvMainStatistics);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String row(int i) {
        StringBuilder out = new StringBuilder();
        RecyclerView rv = main.findViewById(R.id.rvDetailed);
        UiSupport.printTexts(rv.findViewHolderForAdapterPosition(i).itemView, "", out);
        // Joins the row's visible texts with single spaces: the MM月dd日 date, hours, rate and pay.
        return out.toString().trim().replaceAll("\\s+", " ");
    }

    private Activity open(int button, Class<? extends Activity> screen) {
        // Switches to the income view, where the add buttons are, before tapping one.
        UiSupport.click(root, R.id.ivStatisticsIncome);
        UiSupport.click(root, button);
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(screen, request).setup().get();
    }

    private static void set(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private void confirm(Activity a, int button) {
        UiSupport.click(a.getWindow().getDecorView(), button);
        assertTrue(a.isFinishing());
        // Robolectric does not deliver activity results, so the form's result code and intent are
        // handed to main here.
        shadowOf(main).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    private static WorkBean.DayBean day(LocalDate d, String wages, String hour) {
        // The date goes in three formats; the rows show the MM月dd日 one.
        return new WorkBean.DayBean(d.toString("yyyy年MM月dd日"), d.toString(),
                d.toString("MM月dd日"), "白班", wages, hour, "");
    }

    /** Two days, a subsidy and a deduction give the month's rows and totals. */
    @Test
    public void monthShowsRowsAndTotals() {
        LocalDate d3 = now.withDayOfMonth(3);
        // Seeds one WorkBean for this month holding days 3 and 5, stored under the List<WorkBean>
        // type that UiSupport.storedWork reads.
        SPUtil.putObject(RuntimeEnvironment.getApplication(), Arrays.asList(new WorkBean(now.toString("yyyy-MM"),
                Arrays.asList(day(d3, "20", "8"), day(d3.plusDays(2), "25.5", "4")))), new TypeToken<List<WorkBean>>() {
                }.getType());
        statistics();
        assertEquals("12.0", text(main, R.id.tvWorkHours));
        // Pay is hours times rate: 8 × 20 = 160, plus 4 × 25.5 = 102, gives 262.
        assertEquals("262.0", text(main, R.id.tvWages));
        assertEquals(d3.toString("MM月dd日") + " 8 20元/小时 160.0", row(0));
        assertEquals(d3.plusDays(2).toString("MM月dd日") + " 4 25.5元/小时 102.0", row(1));

        Activity form = open(R.id.tvIncomeSubsidyAdd, SubsidyActivity.class);
        set(form, R.id.etFoodAllowance, "300");
        set(form, R.id.etTransportationSubsidy, "50.5");
        // The first subsidy of the month is added: 300 + 50.5 = 350.5.
        confirm(form, R.id.tvSubsidyConfirm);
        assertEquals("添加成功", UiSupport.lastToast());
        form = open(R.id.tvIncomeDeductionAdd, DeductionActivity.class);
        set(form, R.id.etPersonalIncomeTax, "100");
        confirm(form, R.id.tvDeductionConfirm);
        assertEquals("262.0元", text(main, R.id.tvWagesAmount));
        assertEquals("350.5元", text(main, R.id.tvSubsidyAmount));
        assertEquals("-100.0元", text(main, R.id.tvDeductionAmount));
        // The total is wages plus subsidy minus deduction: 262 + 350.5 − 100 = 512.5.
        assertEquals("512.5", text(main, R.id.tvTotal));

        UiSupport.click(root, R.id.ivStatisticsLastMonth);
        LocalDate l = now.minusMonths(1);
        int m = l.getMonthOfYear();
        // The range spans the whole previous month; for a 30-day month m it reads m.1-m.30.
        assertEquals(m + ".1-" + m + "." + l.dayOfMonth().getMaximumValue(), text(main, R.id.tvDateRange));
        assertEquals("0.0", text(main, R.id.tvTotal));
        // Leaving for home and coming back shows the current month again, with its total.
        UiSupport.click(root, R.id.tvMainHome);
        UiSupport.click(root, R.id.tvMainStatistics);
        assertEquals("512.5", text(main, R.id.tvTotal));
    }

    /** Letters, two dots, 3 decimals, 11 digits: refused, naming the field. */
    @Test
    public void amountCheckRefusesBadInput() {
        statistics();
        Activity form = open(R.id.tvIncomeDeductionAdd, DeductionActivity.class);
        int[] fields = {R.id.etPersonalIncomeTax, R.id.etBoardExpenses, R.id.etUtilities, R.id.etOtherDeduction};
        // Each field gets one bad value, paired with the toast that names that field; the field is
        // cleared afterwards, so only one field is bad at a time.
        String[] cases = {"12a", "个人所得税只能输入数字", "1.2.3", "伙食费只能输入一个小数点",
                "1.234", "水电费小数点后最多输入两位数字", "12345678901", "其他扣款最多输入10位数"};
        for (int i = 0; i < 4; i++) {
            set(form, fields[i], cases[2 * i]);
            UiSupport.click(form.getWindow().getDecorView(), R.id.tvDeductionConfirm);
            assertEquals(cases[2 * i + 1], UiSupport.lastToast());
            // A refused form stays open for correction.
            assertFalse(form.isFinishing());
            set(form, fields[i], "");
        }
        set(form, R.id.etPersonalIncomeTax, "12.34");
        set(form, R.id.etUtilities, "1234567890");
        // Two decimals and ten digits are the limits that pass, so this form confirms.
        confirm(form, R.id.tvDeductionConfirm);
    }

    /** A second subsidy for the month edits the first, prefilled. */
    @Test
    public void secondSubsidyEditsFirst() {
        statistics();
        Activity form = open(R.id.tvIncomeSubsidyAdd, SubsidyActivity.class);
        set(form, R.id.etFoodAllowance, "300");
        confirm(form, R.id.tvSubsidyConfirm);
        form = open(R.id.tvIncomeSubsidyAdd, SubsidyActivity.class);
        // Once the month has a subsidy, the form opens as an edit.
        assertEquals("修改补贴", text(form, R.id.tvSubsidyTitle));
        assertEquals("300", text(form, R.id.etFoodAllowance));
        set(form, R.id.etFoodAllowance, "200");
        confirm(form, R.id.tvSubsidyConfirm);
        assertEquals("修改成功", UiSupport.lastToast());
        List<?> stored = (List<?>) SPUtil.getObject(main, new TypeToken<List<SubsidyBean>>() {
        }.getType());
        // One stored entry means the edit replaced the first subsidy and did not add another.
        assertEquals(1, stored.size());
        SubsidyBean bean = (SubsidyBean) stored.get(0);
        assertEquals("200", bean.getFoodAllowance());
        // A field left empty is stored as "0".
        assertEquals("0", bean.getLivingAllowance());
        assertEquals("200.0元", text(main, R.id.tvSubsidyAmount));
    }
}
