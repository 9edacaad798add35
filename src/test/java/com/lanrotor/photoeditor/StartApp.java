/*
 * Finds the app's launcher activity by querying the package manager for MAIN/LAUNCHER in its own
 * package and taking the first match. It sets that activity up, runs the main looper for 6 s, then
 * walks the decor view printing visible texts. Finally it measures, lays out and draws the window
 * into a 1080 by 1920 bitmap and writes it out as a PNG.
 */
package com.lanrotor.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the host would: the manifest's launcher activity, run past its 5 s delay.
 * Prints the texts on screen and saves a PNG of the window to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // An empty result throws on get(0), and asSubclass throws if the class found is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Six seconds is one more than the 5 s delay, so the delayed step has run before the
        // screen is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + launcher.getName());
        printTexts(root);

        int width = 1080;
        int height = 1920;
        // Exact measure and layout make the view tree fill the bitmap exactly, whatever window
        // size Robolectric chose.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the folder is created under the test JVM's working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, launcher.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; children are visited in their drawing order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
