/*
 * Provides the state and input the Robolectric tests build on. freshStart resets static fields and
 * config keys before each test. grantStorage and setNetwork change device permissions and
 * connectivity, and picture writes a solid-colour PNG. openTool combines these to reach a tool
 * screen the way a user does, through the home screen and the picker. idle advances the main
 * looper's clock, while assertColor and findByText check what screens show.
 */
package com.lanrotor.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.ads.AdManager;
import app.common.data.config.CollectionTypes;
import app.photo.editor.BrushFragment;
import app.photo.editor.EditFragment;
import app.photo.editor.EmojiFragment;
import app.photo.editor.FilterListFragment;
import app.photo.editor.FrameFragment;
import app.photo.editor.TextFragment;
import app.promo.DialogHelper;
import asset.database.AssetDatabase;

import com.lanrotor.photoeditor.activity.SelectionActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a clean start (the app keeps state in static fields, which outlive one
 * Robolectric test), storage permission, the network, pictures to pick, and finding views.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Puts the app's static state back as a fresh process has it. */
    public static void freshStart() {
        // Every tool folder is built from folderPath, so folderPath must be set first.
        CollectionTypes.folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhotoEditor/";
        CollectionTypes.borderFolder = CollectionTypes.folderPath + "borders/";
        CollectionTypes.frameFolder = CollectionTypes.folderPath + "frames/";
        CollectionTypes.overlayFolder = CollectionTypes.folderPath + "overlays/";
        CollectionTypes.stickerFolder = CollectionTypes.folderPath + "stickers/";
        // Nulling these shared instances makes the next use create new ones instead of reusing
        // objects from an earlier test.
        AssetDatabase.instance = null;
        AdManager.initialized = false;
        DialogHelper.errorDialog = null;
        d.h.a.b_2.e = null;
        FilterListFragment.instance = null;
        EditFragment.instance = null;
        BrushFragment.instance = null;
        EmojiFragment.instance = null;
        TextFragment.instance = null;
        FrameFragment.instance = null;
        // Values are set as strings; SplashTest relies on req_limit_change being false at start.
        d.f.c.n.a_2.b().setValue("latest_version_code", "1");
        d.f.c.n.a_2.b().setValue("force_update", "false");
        d.f.c.n.a_2.b().setValue("req_limit_change", "false");
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** No network at all, or an active connected one (Robolectric starts connected). */
    public static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected) {
            // A connected, available Wi-Fi network becomes the active one.
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            shadowOf(cm).setActiveNetworkInfo(wifi);
        } else {
            // Both calls are needed: clearing all networks and dropping the active one, so neither
            // kind of query finds a network.
            shadowOf(cm).clearAllNetworks();
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    /** A solid-colour picture file, as the picker would hand it on. */
    public static Uri picture(int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Temp files get unique names, so several pictures in one test do not overwrite each
        // other.
        File file = File.createTempFile("picked", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * A tool screen as the home screen opens it: its button, the picker, then the picked picture;
     * storage is withdrawn after the pick when it should be denied.
     */
    public static <T extends Activity> T openTool(int button, Class<T> screen, Uri picture, boolean storage) {
        // Storage is granted first so the home screen's button can reach the picker.
        grantStorage();
        SelectionActivity home = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        home.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(home);
        // The picker returns RESULT_OK with the picture as data, and the home screen then starts
        // the tool, which is the next started intent.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        // Permission is withdrawn after the pick but before the tool is created, so the tool
        // starts without storage access.
        if (!storage) {
            shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        T tool = Robolectric.buildActivity(screen, shadow.getNextStartedActivity()).setup().get();
        // Running the looper for 100 ms lets work the tool posted at start complete.
        idle(100);
        return tool;
    }

    /** The colour, give or take what JPEG shifts. */
    public static void assertColor(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red, and alpha is not compared. For
        // 0xFFD81B60 the expected channels are 0x60, 0x1B and 0xD8, and each may be off by up to
        // 12.
        for (int shift = 0; shift <= 16; shift += 8) {
            Assert.assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 12);
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first visible view at or below root whose text is the given one. */
    public static View findByText(View root, String text) {
        // contentEquals also matches styled text. The search is depth-first in child order and
        // returns null when nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
