/*
 * Carries a reference to the watermark screen, so its style field and layouts can be reached from
 * the dialog's side.
 */
package flc.ast.activity;

import flc.ast.dialog.WatermarkDialog;

/**
 * Hands the watermark screen to WatermarkDialog, which applies the confirmed style to it.
 */
public class ShotWatermarkListener implements WatermarkDialog.WatermarkListener {
    public ShotActivity shotActivity;

    public ShotWatermarkListener(ShotActivity shotActivity) {
        this.shotActivity = shotActivity;
    }
}
