/*
 * Robolectric tests of the shot screen's watermark style picker and its unit text dialogs, driven
 * only by taps and typed text. openShot starts the main screen, taps its shot entry and builds the
 * shot activity from the intent that tap produced, so each test begins on a fresh shot screen.
 * pickStyle and selected check the picker dialog's four-row grid. shown folds the chosen style
 * number and the visibility of three watermark layouts into one string. Dialogs are read as the
 * latest one shown, so each is fetched right after the tap that opens it.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlanwork.record.R;

import flc.ast.activity.MainActivity;
import flc.ast.activity.ShotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShotTest {

    private ShotActivity openShot() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UiSupport.idle();
        UiSupport.click(main.getWindow().getDecorView(), R.id.tvMainShot);
        // Robolectric only records the started intent and does not launch it, so the shot activity
        // is built from that intent here.
        return Robolectric.buildActivity(ShotActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Opens the style grid, checks which row is selected, picks row pick and taps button. */
    private void pickStyle(ShotActivity shot, int selected, int pick, int button) {
        UiSupport.click(shot.findViewById(android.R.id.content), R.id.ivShotWatermark);
        Dialog d = UiSupport.lastDialog();
        RecyclerView rv = d.findViewById(R.id.rvWatermark);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(4, rv.getAdapter().getItemCount());
        selected(rv, selected);
        rv.findViewHolderForAdapterPosition(pick).itemView.performClick();
        UiSupport.idle();
        // The row tap alone moves the selector, before either button is pressed.
        selected(rv, pick);
        UiSupport.click(d.getWindow().getDecorView(), button);
        // Confirm and cancel must both close the dialog.
        assertFalse(d.isShowing());
    }

    private static void selected(RecyclerView rv, int selected) {
        for (int i = 0; i < 4; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Only the given row shows its selector; the loop assumes the four rows that pickStyle
            // checks.
            assertEquals(i == selected, row.findViewById(R.id.llWatermarkSelector).getVisibility() == View.VISIBLE);
        }
    }

    private static String shown(ShotActivity shot) {
        String s = "";
        for (int id : new int[]{R.id.watermarkTwoLayout, R.id.watermarkThreeLayout, R.id.watermarkFourLayout}) {
            s += shot.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        // Example: style 3 with only watermarkThreeLayout visible gives "3:010".
        return shot.currentWatermarkType + ":" + s;
    }

    /** Style 3, a cancelled style 4, style 1, then the construction unit text. */
    @Test
    public void watermarkAndTexts() {
        ShotActivity shot = openShot();
        // Row index 2 gives style 3, so the type is the row plus one.
        pickStyle(shot, 0, 2, R.id.ivWatermarkConfirm);
        assertEquals("3:010", shown(shot));
        // The dialog reopens on row 2; cancelling after picking row 3 keeps style 3.
        pickStyle(shot, 2, 3, R.id.ivWatermarkCancel);
        assertEquals("3:010", shown(shot));
        // The cancelled pick left no trace, since row 2 is still selected; row 0 brings back style
        // 1 with none of the three layouts shown.
        pickStyle(shot, 2, 0, R.id.ivWatermarkConfirm);
        assertEquals("1:000", shown(shot));

        UiSupport.click(shot.findViewById(android.R.id.content), R.id.tvConstructionUnit);
        Dialog d = UiSupport.lastDialog();
        assertEquals("施工单位", ((TextView) d.findViewById(R.id.tvConstructionTitle)).getText().toString());
        EditText et = d.findViewById(R.id.etConstruction);
        assertEquals("请输入施工单位", et.getHint().toString());
        et.setText("中建三局");
        UiSupport.click(d.getWindow().getDecorView(), R.id.ivConstructionConfirm);
        assertFalse(d.isShowing());
        assertEquals("中建三局", ((TextView) shot.findViewById(R.id.tvConstructionUnit)).getText().toString());
    }

    /** Empty input is refused and keeps the dialog; 8 characters warn. */
    @Test
    public void emptyTextRefused() {
        ShotActivity shot = openShot();
        UiSupport.click(shot.findViewById(android.R.id.content), R.id.tvControlUnit);
        Dialog d = UiSupport.lastDialog();
        assertEquals("监理单位", ((TextView) d.findViewById(R.id.tvConstructionTitle)).getText().toString());
        UiSupport.click(d.getWindow().getDecorView(), R.id.ivConstructionConfirm);
        // Confirming empty text only shows a toast; the dialog stays open and the screen keeps its
        // placeholder.
        assertEquals("请输入内容", UiSupport.lastToast());
        assertTrue(d.isShowing());
        assertEquals("点击输入", ((TextView) shot.findViewById(R.id.tvControlUnit)).getText().toString());
        ((EditText) d.findViewById(R.id.etConstruction)).setText("12345678");
        // The warning comes from typing alone, with no confirm tap.
        assertEquals("最多输入8个字", UiSupport.lastToast());
    }
}
