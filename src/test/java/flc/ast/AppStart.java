/*
 * Starts MainActivity from a launcher intent under Robolectric with native graphics, then lets
 * queued work finish. It prints every text on screen and draws the decor view into a PNG.
 */
package flc.ast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import flc.ast.activity.MainActivity;

/**
 * The app's start here (README): launches MainActivity as the launcher would, prints what the screen
 * shows and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.mlanwork.record", MainActivity.class.getName());
        // setup() drives create, start and resume, so initView and the fragment commit have run
        // before the screen is read.
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        UiSupport.idle();
        View screen = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        UiSupport.printTexts(screen, "", texts);
        System.out.println("=== " + activity.getClass().getSimpleName() + " shows:\n" + texts);
        // The bitmap matches the laid-out decor view; a zero-sized view would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws. PNG is lossless, so
        // the quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: target/screen.png");
    }
}
