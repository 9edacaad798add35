/*
 * Covers the secondary screens and push handling. About and Privacy policy are reached by picking
 * their titles in the home popup menu and are started from the intent the menu sends. The push
 * test looks up the service the manifest registers for the messaging event, starts it directly
 * with a message, and reads back the posted notification and the intent its tap would send.
 */
package com.lanrotor.photoeditor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.Utils.FirebaseMessageActivity;
import com.lanrotor.photoeditor.activity.AboutActivity;
import com.lanrotor.photoeditor.activity.PrivacyActivity;
import com.lanrotor.photoeditor.activity.SelectionActivity;
import com.lanrotor.photoeditor.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import static com.lanrotor.photoeditor.TestSupport.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    /** Picks a home menu entry by its title and starts the screen it opens. */
    private static <T extends Activity> T fromHomeMenu(String title, Class<T> screen) {
        // Home is built here without an intent, unlike HomeTest's route through the splash.
        SelectionActivity home = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        home.findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem picked = null;
        for (int i = 0; i < popup.getMenu().size(); i++) {
            // Titles are CharSequences, so contentEquals compares their text; if two items share a
            // title, the last match wins.
            if (title.contentEquals(popup.getMenu().getItem(i).getTitle())) {
                picked = popup.getMenu().getItem(i);
            }
        }
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(picked);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void about() throws Exception {
        AboutActivity about = fromHomeMenu("About", AboutActivity.class);
        // The shown version must equal versionName from the package manager, not a fixed string.
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) about.findViewById(R.id.versionName)).getText().toString());
        // Home-as-up has to be on, and tapping it finishes the screen just as back does below.
        assertNotEquals(0, about.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());

        // A second screen is opened because the first one has already finished.
        about = fromHomeMenu("About", AboutActivity.class);
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void privacy() {
        PrivacyActivity privacy = fromHomeMenu("Privacy policy", PrivacyActivity.class);
        WebView web = privacy.findViewById(R.id.webView1);
        // Only the scheme is checked, so the address itself can change without breaking the test.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http"));
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void pushMessage() {
        List<ResolveInfo> services = app().getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName()), 0);
        assertEquals(FirebaseMessageActivity.class.getName(), services.get(0).serviceInfo.name);

        // The title and body travel in the gcm.notification keys; the redirect target travels in a
        // plain extra.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "New frames")
                .putExtra("gcm.notification.body", "Try them now")
                .putExtra("redirect", "com.example.other");
        FirebaseMessageActivity service = Robolectric.buildService(FirebaseMessageActivity.class, message).create().get();
        // onStartCommand is called by hand, with start id 1 here and 2 below, to deliver each
        // message.
        service.onStartCommand(message, 0, 1);

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New frames", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Try them now", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        // A tap opens the splash, not the redirect target, and the target rides along as an extra.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("com.example.other", tap.getStringExtra("redirect"));

        // Only the redirect changes, and the first listed notification must now carry the second
        // value, so the tap intent is rebuilt for each message.
        message.putExtra("redirect", "com.example.second");
        service.onStartCommand(message, 0, 2);
        posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("com.example.second", shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("redirect"));
    }
}
