/*
 * A field counts as empty only when it holds no characters; whitespace counts as content.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Checks on the forms' input fields.
 */
public class InputChecks {

    public static boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText());
    }
}
