/*
 * Drives SplashActivity from its start: the storage permission request and the retry after a
 * denial, the timed reveal of the continue and more-apps buttons, and the redirect extra that
 * opens a store page. It also covers the more-apps link, the no-network path through
 * SelectionActivity, how fetched config values are published, and asset preparation once
 * permission is granted. start() opens the screen, browserOnly() leaves only an https handler on
 * the device, and nextUri() skips permission screens to the first view intent. restore() puts
 * AppConfig's static fields and the values set through a_2.b() back after each test, so no change
 * leaks into the next.
 */
package com.lanrotor.photoeditor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.activity.SelectionActivity;
import com.lanrotor.photoeditor.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.ads.AdManager;
import app.common.data.config.CollectionTypes;
import app.promo.AppConfig;
import app.promo.AppUpdater;
import app.promo.ConfigFetchListener;
import d.f.c.n.a_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash (start, redirect, more apps) and the no-network start. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * These are the developer links every test expects at start; restore() writes them back after
     * each test.
     */
    private static final String MARKET = "market://search?q=pub:ExampleDev";
    private static final String BROWSER = "https://play.google.com/store/apps/developer?id=ExampleDev";

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @After
    public void restore() {
        // Keys and AppConfig fields are restored in pairs, because the config test changes both.
        a_2.b().setValue("req_activity_about", "1");
        a_2.b().setValue("dev_link_market", MARKET);
        a_2.b().setValue("dev_link_browser", BROWSER);
        AppConfig.reqAbout = 1;
        AppConfig.marketLink = MARKET;
        AppConfig.browserLink = BROWSER;
    }

    private static SplashActivity start(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * A browser is the only app that opens links. All permissions are granted first, so no
     * permission screen (absent here) is started.
     */
    private static void browserOnly() throws Exception {
        TestSupport.grantStorage();
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        // The filter matches ACTION_VIEW on https only, so market links find no activity while web
        // pages do.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(TestSupport.app().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(TestSupport.app().getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With activity checks on, starting an unresolvable intent throws, which pushes the screen
        // to its browser fallback.
        shadowOf(TestSupport.app()).checkActivities(true);
    }

    /** The next page opened, passing over the permission requests (started as activities too). */
    private static String nextUri(SplashActivity splash) {
        // The loop stops at the first ACTION_VIEW; if none was started, next becomes null and
        // getAction() throws, failing the test.
        Intent next = shadowOf(splash).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(next.getAction())) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next.getDataString();
    }

    @Test
    public void startAsksPermissionsRetriesAfterDenialAndContinuesHome() {
        SplashActivity splash = start(null);
        View save = splash.findViewById(R.id.save);
        assertEquals(View.GONE, save.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress).getVisibility());
        // At start the stored market link is still the value restore() wrote.
        assertEquals(MARKET, a_2.b().c("dev_link_market"));

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Request code 1 is the code the result calls below must pass back.
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        splash.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("PERMISSION NOT GRANTED", ShadowToast.getTextOfLatestToast());
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(retry.isShowing());
        // The positive button asks again: once the looper has run, the last request is a new
        // object.
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle(0);
        assertNotSame(request, shadowOf(splash).getLastRequestedPermission());

        // The buttons appear 5000 ms after start: at 0 + 4900 ms the save button is still hidden,
        // and 100 ms later it shows.
        TestSupport.idle(4900);
        assertEquals(View.GONE, save.getVisibility());
        TestSupport.idle(100);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.more_apps).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progress).getVisibility());
        // Continuing opens the home screen and finishes the splash.
        save.performClick();
        assertEquals(SelectionActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void redirectOpensStorePageOrWebPageAndFinishes() throws Exception {
        // The redirect extra names another app's package; the screen must open its store page
        // instead of continuing.
        Intent push = new Intent().putExtra("redirect", "com.example.other");
        SplashActivity splash = start(push);
        // Activity checks are off by default, so the market details URI starts without a matching
        // app.
        assertEquals("market://details?id=com.example.other", nextUri(splash));
        assertTrue(splash.isFinishing());

        // Once only the browser resolves, the market start fails and the screen falls back to the
        // https details page for the same package.
        browserOnly();
        splash = start(push);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", nextUri(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void moreAppsOpensMarketLinkElseBrowserLink() throws Exception {
        SplashActivity splash = start(null);
        // More apps is only visible after the 5 s reveal.
        TestSupport.idle(5000);
        splash.findViewById(R.id.more_apps).performClick();
        assertEquals(MARKET, nextUri(splash));

        // The same fallback applies here: when the market link cannot start, the browser link
        // opens.
        browserOnly();
        splash.findViewById(R.id.more_apps).performClick();
        assertEquals(BROWSER, nextUri(splash));
    }

    @Test
    public void noNetworkShowsErrorDialogAndStartsAdsWhenBackFiveSecondsLater() {
        // The device is offline before the splash starts.
        TestSupport.setNetwork(false);
        SplashActivity splash = start(null);
        TestSupport.idle(5000);
        splash.findViewById(R.id.save).performClick();
        // The home screen is built from the intent the splash started; it shows the error dialog
        // and does not start ads while offline.
        Robolectric.buildActivity(SelectionActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertFalse(AdManager.initialized);

        error.findViewById(R.id.dismis).performClick();
        assertFalse(error.isShowing());
        // Ads start 5000 ms after the dismiss, not when the network returns: 4000 + 900 ms is
        // still short, and 100 ms more reaches it.
        TestSupport.idle(4000);
        TestSupport.setNetwork(true);
        TestSupport.idle(900);
        assertFalse(AdManager.initialized);
        TestSupport.idle(100);
        assertTrue(AdManager.initialized);
    }

    @Test
    public void configFetchPublishesValuesOnlyWhenLimitChangeIsOn() {
        SplashActivity splash = start(null);
        a_2 config = a_2.b();
        // A fractional value is used so the integer conversion shows up in the stored prefs.
        config.setValue("req_activity_about", "2.9");
        config.setValue("dev_link_market", "market://dev?id=x");
        config.setValue("dev_link_browser", "https://example.com/dev");
        AppUpdater updater = new AppUpdater(splash);
        // The listener works on the updater and config directly, with no splash screen in between.
        ConfigFetchListener listener = new ConfigFetchListener(updater, config);
        SharedPreferences prefs = splash.getSharedPreferences("com.photoedit", 0);

        config.a(1800L).a(listener);
        // With req_limit_change false (as freshStart sets it), values reach the updater only:
        // nothing is written to prefs and AppConfig keeps MARKET.
        assertEquals(2.9, updater.reqAbout, 0);
        assertEquals("market://dev?id=x", updater.marketLink);
        assertFalse(prefs.contains("req_About"));
        assertEquals(MARKET, AppConfig.marketLink);

        // With it true the values are published: 2.9 is stored as the int 2, and req_exit gets 1,
        // a value this test never set.
        config.setValue("req_limit_change", "true");
        config.a(1800L).a(listener);
        assertEquals(2, prefs.getInt("req_About", 0));
        assertEquals(1, prefs.getInt("req_exit", 0));
        assertEquals("https://example.com/dev", prefs.getString("link_browser", null));
        assertEquals(2, AppConfig.reqAbout);
        assertEquals("market://dev?id=x", AppConfig.marketLink);
        assertEquals("https://example.com/dev", AppConfig.browserLink);
    }

    @Test
    public void permissionResultGrantedPreparesAssetsEmptyResultAsksAgain() {
        SplashActivity splash = start(null);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // An empty result array counts as not granted: the retry dialog shows and no asset folder
        // is created.
        splash.onRequestPermissionsResult(1, asked, new int[0]);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(new File(CollectionTypes.folderPath).exists());

        TestSupport.grantStorage();
        int[] granted = new int[asked.length]; // all PERMISSION_GRANTED (0)
        splash.onRequestPermissionsResult(1, asked, granted);
        // A grant copies the border assets into the border folder, creates assets.db and records
        // db_success.
        assertTrue(new File(CollectionTypes.borderFolder + "b1.png").isFile());
        assertTrue(splash.getDatabasePath("assets.db").isFile());
        assertTrue(splash.getSharedPreferences("com.online assets", 0).getBoolean("db_success", false));
    }
}
