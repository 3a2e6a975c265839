/*
 * Holds only the target view; each construction dialog gets its own instance for the field it
 * edits.
 */
package flc.ast.activity;

import android.widget.TextView;

import flc.ast.dialog.ConstructionDialog;

/**
 * Hands ConstructionDialog the text view that receives the confirmed text.
 */
public class ShotTextListener implements ConstructionDialog.TextInputListener {
    public TextView textView;

    public ShotTextListener(TextView textView) {
        this.textView = textView;
    }
}
