/*
 * Tests the home screen reached through the splash. Each tool button and carousel entry first asks
 * for a picture with a pick intent under a request code, and the picked URI is then handed to the
 * matching tool, with that code in the reqCode extra. The picker round trip is simulated with
 * receiveResult on the home shadow, and what home starts is read back from its started-activity
 * queue. Other tests set remote values to drive the update dialog, walk the popup and action bar
 * menus, and run the crop library's activity to check the stored and shared result.
 */
package com.lanrotor.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.activity.AboutActivity;
import com.lanrotor.photoeditor.activity.BorderActivity;
import com.lanrotor.photoeditor.activity.EditActivity;
import com.lanrotor.photoeditor.activity.FrameActivity;
import com.lanrotor.photoeditor.activity.OverlayActivity;
import com.lanrotor.photoeditor.activity.PrivacyActivity;
import com.lanrotor.photoeditor.activity.SelectionActivity;
import com.lanrotor.photoeditor.activity.ShareActivity;
import com.lanrotor.photoeditor.activity.SplashActivity;
import com.lanrotor.photoeditor.activity.StickerActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, reached from the splash's Continue: tools, carousel, menu, update check, crop. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    /** The splash, past its delay, then Continue: the home screen built from the intent it sends. */
    static SelectionActivity home() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idle(5000);
        splash.findViewById(R.id.save).performClick();
        // Home is built from the intent Continue started, so any extras the splash sets reach home
        // as they would in the app.
        return Robolectric.buildActivity(SelectionActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** The picker the last tap opened, checked to be under code. */
    private static IntentForResult picker(Activity home, int code) {
        // Reads the next for-result start, so it is called once per tap; a second call would see a
        // later start or none.
        IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(code, picker.requestCode);
        return picker;
    }

    /** Hands the picker a picture and returns it. */
    private static Uri pick(Activity home, int code) throws Exception {
        // A 40 by 30 picture, so the crop test can tell the cropped output from the input by its
        // size.
        Uri picture = TestSupport.picture(40, 30, 0xFF3366CC);
        // Delivers RESULT_OK with the picture as data to the request started for the picker, as
        // the system picker would.
        shadowOf(home).receiveResult(picker(home, code).intent, Activity.RESULT_OK, new Intent().setData(picture));
        return picture;
    }

    @Test
    public void eachToolButtonPicksAnImageAndOpensItsTool() throws Exception {
        TestSupport.grantStorage();
        SelectionActivity home = home();
        // Parallel arrays: button i opens tools[i] under request code 1000 + i, from 1000 for edit
        // to 1004 for frame; crop takes 1005 after the loop.
        int[] buttons = {R.id.select_edit, R.id.select_overlay, R.id.select_border, R.id.select_sticker, R.id.select_frame};
        Class<?>[] tools = {EditActivity.class, OverlayActivity.class, BorderActivity.class, StickerActivity.class, FrameActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Uri picture = pick(home, 1000 + i);
            Intent tool = shadowOf(home).getNextStartedActivity();
            assertEquals(tools[i].getName(), tool.getComponent().getClassName());
            assertEquals(picture, tool.getData());
            assertEquals(1000 + i, tool.getIntExtra("reqCode", 0));
        }
        home.findViewById(R.id.select_crop).performClick();
        Uri picture = pick(home, 1005);
        // Crop opens no tool directly; it starts the crop library's activity for a result, with
        // the picked URI in its input extra.
        IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(69, crop.requestCode);
        assertEquals(picture, crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
    }

    @Test
    public void carouselOfflineHoldsSixItemsAndATapAsksForPermission() throws Exception {
        TestSupport.setNetwork(false);
        SelectionActivity home = home();
        RecyclerView carousel = home.findViewById(R.id.adsRecycler);
        assertEquals(6, carousel.holders.size());

        carousel.holders.get(0).itemView.performClick();
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        // Without storage access the tap does not open the picker; it shows the toast and requests
        // read access to external storage.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Drops the permission request, so the next read returns the tool start and not the
        // request.
        shadowOf(home).clearNextStartedActivities();

        TestSupport.grantStorage();
        carousel.holders.get(0).itemView.performClick();
        // Entry 0 picks under 1002, the border button's code, so carousel entries reuse the tool
        // buttons' codes.
        Uri picture = pick(home, 1002);
        Intent tool = shadowOf(home).getNextStartedActivity();
        assertEquals(BorderActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals(picture, tool.getData());
        assertEquals(1002, tool.getIntExtra("reqCode", 0));

        // A cancelled pick opens nothing, even when the picker hands a picture back.
        shadowOf(home).clearNextStartedActivities();
        carousel.holders.get(2).itemView.performClick();
        Intent picker = picker(home, 1000).intent;
        // Clears the picker start, so the assertNull below reflects only what the cancelled result
        // itself started.
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).receiveResult(picker, Activity.RESULT_CANCELED, new Intent().setData(picture));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void menuItemsOpenTheirScreensAndLinks() {
        SelectionActivity home = home();
        // Empties the queue so next() returns only the starts caused by the menu taps.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        int[] items = {R.id.action_share, R.id.action_privacy, R.id.action_about, R.id.action_rate_us, R.id.action_more_apps};
        for (int id : items) {
            // Each listener call has to report the item as handled by returning true.
            assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id)));
        }
        // Started activities come back latest first.
        assertEquals("market://search?q=pub:ExampleDev", next(home).getDataString());
        assertEquals(STORE + home.getPackageName(), next(home).getDataString());
        assertEquals(AboutActivity.class.getName(), next(home).getComponent().getClassName());
        assertEquals(PrivacyActivity.class.getName(), next(home).getComponent().getClassName());
        // Share goes through a chooser wrapping a send intent whose text holds this app's own
        // listing address.
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + home.getPackageName()));
        // The action bar's menu holds the same items.
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_about));
        assertEquals(AboutActivity.class.getName(), next(home).getComponent().getClassName());
    }

    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newerRemoteVersionShowsTheUpdateDialog() {
        // The remote value is set before home is built, and the dialog is expected as soon as home
        // is up.
        d.f.c.n.a_2.b().setValue("latest_version_code", "7");
        SelectionActivity home = home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.update_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(10);
        assertEquals("market://details?id=" + home.getPackageName(), next(home).getDataString());
    }

    /** Equal versions show nothing; Cancel closes home only when forced; no store app: the web listing. */
    @Test
    public void updateDialogRules() {
        // The same object is reused for the whole test, so each later phase keeps the values set
        // before it and adds one.
        d.f.c.n.a_2 config = d.f.c.n.a_2.b();
        config.setValue("latest_version_code", "6");
        home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        config.setValue("latest_version_code", "7");
        SelectionActivity home = home();
        click(DialogInterface.BUTTON_NEGATIVE);
        // Without force_update, Cancel only closes the dialog and home stays open.
        assertFalse(home.isFinishing());

        home = home();
        // From here Robolectric refuses to start intents that nothing resolves, so the store link
        // has no handler; the browser entry registered for the web URL is what lets the web
        // listing start instead.
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + home.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(web.getData(), next(home).getData());
        // Switched off again so the later home() calls start without needing resolvers.
        shadowOf(home.getApplication()).checkActivities(false);

        // With force_update set as well, both buttons must finish home.
        config.setValue("force_update", "true");
        home = home();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
        home = home();
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    private static void click(int button) {
        // Always acts on the latest dialog, so it has to follow the home() whose dialog it should
        // press.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        TestSupport.idle(10);
    }

    @Test
    public void croppedImageIsStoredAndShared() throws Exception {
        TestSupport.grantStorage();
        SelectionActivity home = home();
        home.findViewById(R.id.select_crop).performClick();
        pick(home, 1005);
        Intent toCrop = shadowOf(home).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, toCrop).setup().get();
        crop.cropButton.performClick();
        // The crop screen's own result code and intent are passed back to home, as the system
        // would deliver them.
        shadowOf(home).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        TestSupport.idle(100);
        Intent share = next(home);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getDataString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        try (InputStream in = home.getContentResolver().openInputStream(share.getData())) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            // The stored image is 30 by 30 while the pick was 40 by 30, which shows the cropped
            // output was stored, not the original.
            assertEquals(30, stored.getWidth());
            assertEquals(30, stored.getHeight());
        }

        // An OK result whose intent carries nothing is rejected with a toast.
        shadowOf(home).receiveResult(toCrop, Activity.RESULT_OK, new Intent());
        assertEquals("Cannot retrive crop image", ShadowToast.getTextOfLatestToast());
    }
}
