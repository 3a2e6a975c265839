/*
 * Opens a dialog for each click and gives it a listener that holds the target. For the watermark
 * style the target is this activity; for each construction field it is that field's text view.
 */
package flc.ast.activity;

import android.view.View;
import android.widget.TextView;

import com.mlanwork.record.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityShotBinding;
import flc.ast.dialog.ConstructionDialog;
import flc.ast.dialog.WatermarkDialog;

/**
 * The watermark screen: a watermark style chosen in WatermarkDialog, and the construction content,
 * construction unit and control unit texts entered through ConstructionDialog.
 */
public class ShotActivity extends BaseAc<ActivityShotBinding> {

    /** 1 to 4; style 1 shows none of the extra style layouts. */
    public int currentWatermarkType = 1;

    @Override
    public int onCreate() {
        return R.layout.activity_shot;
    }

    @Override
    public void initView() {
        // Each of these views sends its click to onClickCallback through BaseAc.
        mDataBinding.ivShotWatermark.setOnClickListener(this);
        mDataBinding.tvConstructionContent.setOnClickListener(this);
        mDataBinding.tvConstructionUnit.setOnClickListener(this);
        mDataBinding.tvControlUnit.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /** Hides the layouts of styles 2 to 4. */
    public void initControl() {
        mDataBinding.watermarkTwoLayout.setVisibility(View.GONE);
        mDataBinding.watermarkThreeLayout.setVisibility(View.GONE);
        mDataBinding.watermarkFourLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivShotWatermark) {
            WatermarkDialog watermarkDialog = new WatermarkDialog(mContext);
            // The current style is handed over before show(), so the dialog opens on it.
            watermarkDialog.setCurrentWatermarkType(currentWatermarkType);
            // The listener carries this activity, which is how the dialog reaches back to apply
            // the confirmed style.
            watermarkDialog.setListener(new ShotWatermarkListener(this));
            watermarkDialog.show();
        } else if (v.getId() == R.id.tvConstructionContent) {
            // Types 1, 2 and 3 select content, construction unit and control unit. Each type is
            // paired with the text view that receives its text.
            showConstructionDialog(1, mDataBinding.tvConstructionContent);
        } else if (v.getId() == R.id.tvConstructionUnit) {
            showConstructionDialog(2, mDataBinding.tvConstructionUnit);
        } else if (v.getId() == R.id.tvControlUnit) {
            showConstructionDialog(3, mDataBinding.tvControlUnit);
        }
    }

    private void showConstructionDialog(int type, TextView textView) {
        // A new dialog is built on every click, so no state carries over between fields.
        ConstructionDialog constructionDialog = new ConstructionDialog(mContext);
        constructionDialog.setCurrentType(type);
        constructionDialog.setListener(new ShotTextListener(textView));
        constructionDialog.show();
    }
}
