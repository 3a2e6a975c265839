package flc.ast.activity;

import flc.ast.dialog.WatermarkDialog;

/**
 * Hands the watermark screen to WatermarkDialog, which applies the confirmed style to it.
 */
public class ShotWatermarkListener implements WatermarkDialog.WatermarkListener {
    public ShotActivity this$0;

    public ShotWatermarkListener(ShotActivity shotActivity) {
        this.this$0 = shotActivity;
    }
}
