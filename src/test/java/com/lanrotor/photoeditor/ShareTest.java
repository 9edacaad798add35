/*
 * Drives ShareActivity under Robolectric against a white 40 by 20 picture inserted into the
 * MediaStore. It checks that the preview shows the picture and that each tool button starts the
 * matching screen with the picture and a request code. It also covers the crop round trip, the
 * chooser and save buttons, direct sends to apps that are present or absent, the ad container
 * after going offline, and crop failures that must leave the screen open. stored() builds the
 * input, share() opens a fully set-up screen on a URI, and preview() reads back the bitmap the
 * screen shows.
 */
package com.lanrotor.photoeditor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.activity.BorderActivity;
import com.lanrotor.photoeditor.activity.EditActivity;
import com.lanrotor.photoeditor.activity.FrameActivity;
import com.lanrotor.photoeditor.activity.OverlayActivity;
import com.lanrotor.photoeditor.activity.ShareActivity;
import com.lanrotor.photoeditor.activity.StickerActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.lanrotor.photoeditor.TestSupport.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics runs the real Android bitmap code, so the pixel and size checks below test
 * actual image data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    @Before
    public void setUp() {
        // Each test starts from reset static fields and the config values freshStart sets, so
        // results do not depend on which test ran before.
        TestSupport.freshStart();
    }

    /** A picture stored in the gallery, as a tool screen stores its result. */
    private static Uri stored() {
        // The picture is not square, so the equal-sides check on the crop result shows that
        // cropping really produced a new image.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // insertImage returns the stored row's URI as a string, and this Uri is what later checks
        // compare against the data the screens pass on.
        return Uri.parse(MediaStore.Images.Media.insertImage(app().getContentResolver(), bitmap, "saved", null));
    }

    private static ShareActivity share(Uri picture) {
        Intent intent = new Intent(app(), ShareActivity.class).setData(picture);
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers exist before the test touches them.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private static Bitmap preview(ShareActivity share) {
        // The preview must hold a BitmapDrawable; any other drawable fails the cast and so fails
        // the test.
        return ((BitmapDrawable) ((ImageView) share.findViewById(R.id.preview)).getDrawable()).getBitmap();
    }

    /** Installs an app whose activity takes ACTION_SEND of the given type. */
    private static void install(String pkg, String activity, String type) throws Exception {
        ComponentName component = new ComponentName(pkg, activity);
        // The shadow package manager resolves an implicit intent only through registered filters,
        // so the activity gets an ACTION_SEND filter for the MIME type, with the DEFAULT category
        // that implicit starts require.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, type);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void shareScreen() {
        Uri picture = stored();
        // Pixel (5, 5) lies inside both the original and any crop of it, so white there means the
        // right picture was loaded.
        assertEquals(Color.WHITE, preview(share(picture)).getPixel(5, 5));

        // The two arrays are paired by index: button i must start screens[i] with request code
        // 1000 + i, so the frame button (i = 4) must carry reqCode 1004.
        int[] tools = {R.id.select_edit, R.id.select_overlay, R.id.select_border, R.id.select_sticker, R.id.select_frame};
        Class<?>[] screens = {EditActivity.class, OverlayActivity.class, BorderActivity.class, StickerActivity.class, FrameActivity.class};
        for (int i = 0; i < tools.length; i++) {
            // A fresh screen is opened for each button, and each button's started intent is read
            // from that screen's own queue.
            ShareActivity share = share(picture);
            share.findViewById(tools[i]).performClick();
            Intent next = shadowOf(share).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(picture, next.getData());
            assertEquals(1000 + i, next.getIntExtra("reqCode", 0));
        }

        // crop: the crop screen's result comes back, is stored, and a new share screen shows it
        ShareActivity share = share(picture);
        share.findViewById(R.id.select_crop).performClick();
        Intent cropIntent = shadowOf(share).getNextStartedActivity();
        // The crop screen is built from the exact intent the crop button started, so it carries
        // the source and output URIs; its result code and data are then handed back through
        // receiveResult as if it had returned.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        crop.crop();
        shadowOf(share).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Intent reopened = shadowOf(share).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), reopened.getComponent().getClassName());
        // The cropped image is stored as a new gallery row, so the reopened screen gets a
        // different URI, and the old screen finishes.
        assertNotEquals(picture, reopened.getData());
        assertTrue(share.isFinishing());
        Bitmap cropped = preview(share(reopened.getData()));
        // Equal width and height show a square crop rather than the 40 by 20 original.
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertEquals(Color.WHITE, cropped.getPixel(5, 5));

        share = share(picture);
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and its text must carry the
        // store details link for an app id.
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        // Saving only finishes the screen: no further activity is started.
        share.findViewById(R.id.save).performClick();
        assertTrue(share.isFinishing());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void sendToApps() throws Exception {
        Uri picture = stored();
        // With activity checks on, starting an intent that no activity resolves throws, which is
        // how the buttons reach their not-installed toasts before install() adds a match.
        shadowOf(app()).checkActivities(true);
        ShareActivity share = share(picture);
        int[] buttons = {R.id.share_insta, R.id.share_whatsapp, R.id.share_twitter};
        // Toasts and apps are paired with buttons by index, and toast texts are compared literally
        // as the screen shows them.
        String[] toasts = {"Instagram have not been installed.", "Whatsapp have not been installed.", "Twitter is not installed"};
        // Each row lists a package, an activity and the MIME type its filter accepts; the third
        // app accepts text/plain only.
        String[][] apps = {{"com.instagram.android", "com.instagram.Share", "image/*"},
                {"com.whatsapp", "com.whatsapp.Share", "image/*"},
                {"com.twitter.android", "com.twitter.android.PostActivity", "text/plain"}};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());

            install(apps[i][0], apps[i][1], apps[i][2]);
            share.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            // The send intent may name its target by package or by explicit component; either way
            // it must be the installed package.
            assertEquals(apps[i][0], sent.getPackage() != null ? sent.getPackage() : sent.getComponent().getPackageName());
            // The picture itself goes out as EXTRA_STREAM.
            assertEquals(picture, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void adsOnlyWithNetwork() {
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app(), ShareActivity.class).setData(stored())).setup();
        View ads = controller.get().findViewById(R.id.adViewContainer);
        assertEquals(View.VISIBLE, ads.getVisibility());
        TestSupport.setNetwork(false);
        // Going offline is only expected to show after a pause and resume; the container is not
        // expected to hide at the moment the network changes.
        controller.pause().resume();
        assertEquals(View.GONE, ads.getVisibility());
    }

    @Test
    public void noPictureLaunchesNothing() {
        int[] tools = {R.id.select_crop, R.id.select_edit, R.id.select_overlay, R.id.select_border, R.id.select_sticker, R.id.select_frame};
        // With no picture URI, no tool may start, including crop.
        ShareActivity share = share(null);
        for (int tool : tools) {
            share.findViewById(tool).performClick();
            assertNull(shadowOf(share).getNextStartedActivity());
        }
    }

    @Test
    public void failedCropsStayHere() {
        ShareActivity share = share(stored());
        // This cache file is never created, so reading the crop output from it fails.
        Uri missing = Uri.fromFile(new File(app().getCacheDir(), "missing.jpg"));
        // Three failures, paired by index: a cancel with no data, an OK with no output URI, and an
        // OK whose output URI points at the missing file.
        Intent[] results = {null, new Intent(), new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, missing)};
        int[] codes = {Activity.RESULT_CANCELED, Activity.RESULT_OK, Activity.RESULT_OK};
        String[] toasts = {null, "Cannot retrive crop image", "Error occured"};
        for (int i = 0; i < results.length; i++) {
            share.findViewById(R.id.select_crop).performClick();
            shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivity(), codes[i], results[i]);
            // Case 0 expects null because a cancel shows no toast and none has been shown earlier
            // in this test.
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());
            // After each failure the progress dialog must be hidden again.
            assertFalse(share.loadingHelper.progressDialog.isShowing());
            // The screen stays open, which is also why the loop can press crop again on the same
            // screen.
            assertFalse(share.isFinishing());
        }
    }
}
