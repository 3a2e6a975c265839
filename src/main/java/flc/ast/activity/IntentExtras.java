/*
 * Copies a field's current text, as a plain String, into an intent extra under the given key.
 */
package flc.ast.activity;

import android.content.Intent;
import android.widget.EditText;

/**
 * Puts the forms' field texts into result intents.
 */
public class IntentExtras {

    public static void putText(EditText editText, Intent intent, String key) {
        intent.putExtra(key, editText.getText().toString());
    }
}
