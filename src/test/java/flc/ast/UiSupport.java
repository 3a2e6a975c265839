/*
 * Helpers that drive the Robolectric tests. Each tap is followed by idle, which runs the main
 * looper's pending tasks, so that whatever the tap posted (dialogs, toasts, list updates) has
 * happened before a test reads the screen.
 */
package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import flc.ast.bean.WorkBean;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stark.common.basic.utils.SPUtil;

/** What the tests do as a user would: tap, read the screen, toasts and dialogs, and the stored records. */
public final class UiSupport {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The text of the latest toast, a plain or a custom one. */
    public static String lastToast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet.
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // A toast with its own view is read through that view's message text; one without a view
        // falls back to ShadowToast's text.
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    public static Dialog lastDialog() {
        // Only the most recent dialog, so fetch it right after the tap that opens it.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the day cell of a calendar under root; date as "yyyy-MM-dd". */
    public static void tapDay(View root, String date) {
        ArrayList<View> cells = new ArrayList<>();
        // Finds views whose content description contains the date, as the calendar cells carry it;
        // the first match is tapped, and no match throws IndexOutOfBoundsException.
        root.findViewsWithText(cells, date, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        cells.get(0).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    public static List<WorkBean> storedWork(Context context) {
        // Reads the list saved under the same type the tests use when seeding.
        return (List<WorkBean>) SPUtil.getObject(context, new TypeToken<List<WorkBean>>() {
        }.getType());
    }

    /** The visible texts under a view, one line each, indented by depth. */
    public static void printTexts(View view, String indent, StringBuilder out) {
        // Hidden and gone views are skipped together with their subtrees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts give no line; newlines inside a text become spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent + " ", out);
            }
        }
    }
}
