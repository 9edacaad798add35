/*
 * Shared base for screens that holds one interstitial, which navigateTo and applyItem show when it
 * is loaded before they act. It also loads banner and native ads and copies bundled files out of
 * the app's assets. prepareAssets copies assets.db and the collections tree and sets db_success
 * only after both copies succeed. startAfterPermissions reads that flag, so the copy runs until it
 * has once succeeded.
 */
package app.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.common.data.config.CollectionTypes;
import app.editor.callback.ItemData;
import app.editor.callback.TextCallback;
import app.photo.editor.EmojiFragment;
import app.promo.BannerAdLoader;
import app.promo.DialogHelper;
import app.promo.NetworkUtils;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.foto.editor.photoeditor.eddit.photopic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Parent of every screen: ads, navigation, the app folder and the bundled assets.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Null until loadInterstitialAd runs, which is why both users test it before calling
     * isAdLoaded.
     */
    public InterstitialAd interstitialAd;

    /**
     * Shows the interstitial when one is loaded, then starts the intent; a null intent finishes
     * the screen.
     */
    public void navigateTo(Intent intent) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        if (intent == null) {
            finish();
        } else {
            startActivity(intent);
        }
    }

    public void loadInterstitialAd(String admobId, String fbId) {
        interstitialAd = new InterstitialAd(this, fbId);
        interstitialAd.loadAd();
    }

    /**
     * Puts a banner into the screen's adViewContainer.
     */
    public void loadBannerAd(String fbId) {
        // The current layout must contain adViewContainer for a container to be found.
        LinearLayout container = findViewById(R.id.adViewContainer);
        new BannerAdLoader(this).loadBanner(container, fbId);
    }

    public void loadNativeAd(String fbId) {
        new NativeAd(this, fbId).loadAd();
    }

    /**
     * Shows the interstitial when one is loaded, then applies the picked asset.
     */
    public void applyItem(ItemData item) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        // The path is applied whether or not an ad was shown; item.listener must be non-null.
        item.listener.onSelected(item.path);
    }

    /**
     * Copies the bundled asset database and the asset files into place once storage may be
     * written, then records it in "db_success".
     */
    public void prepareAssets() {
        // When the check does not return PERMISSION_GRANTED, nothing is copied and db_success
        // stays unset, so a later startAfterPermissions call tries again.
        if (b.i.f.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            File database = getDatabasePath("assets.db");
            // The database folder may not exist yet on a first start, and FileOutputStream does
            // not create missing directories.
            database.getParentFile().mkdirs();
            copyAsset("assets.db", database);
            copyAssetFolder("collections", new File(CollectionTypes.folderPath));
            // Reached only when both copies finish without an IOException; after a failure the
            // flag stays false and the next startAfterPermissions call copies everything again,
            // overwriting any partial files.
            getSharedPreferences("com.online assets", MODE_PRIVATE).edit().putBoolean("db_success", true).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void copyAssetFolder(String assetPath, File target) throws IOException {
        AssetManager assets = getAssets();
        for (String name : assets.list(assetPath)) {
            String child = assetPath + "/" + name;
            // A name whose own listing has entries is treated as a folder and recursed into. For
            // example, collections/stickers/a.png lands at folderPath + stickers/a.png, which is
            // CollectionTypes.stickerFolder + a.png.
            if (assets.list(child).length > 0) {
                copyAssetFolder(child, new File(target, name));
            } else {
                // Parent folders are made just before each file is written, so target folders need
                // not exist beforehand.
                new File(target, name).getParentFile().mkdirs();
                copyAsset(child, new File(target, name));
            }
        }
    }

    public final void copyAsset(String assetPath, File target) throws IOException {
        // try-with-resources closes both streams even when a read or write fails; an existing
        // target file is truncated and overwritten.
        try (InputStream in = getAssets().open(assetPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end of the stream, and only the count actually read is
            // written, so a short last chunk adds no stray bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public void setUpScreen() {
        if (y() != null) {
            y().a(getString(R.string.app_name));
        }
    }

    /**
     * Starts the ads when the network is there; otherwise shows the error dialog, whose button
     * tries again later.
     */
    public void setUpServices() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            AdManager.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        } else {
            DialogHelper.showErrorDialog(this);
        }
    }

    public void rateApp() {
        DialogHelper.openStoreListing(this, getPackageName());
    }

    /**
     * Storage may be used: makes the app folder.
     */
    public void handlePermissionsGranted() {
        new File(CollectionTypes.folderPath).mkdirs();
    }

    /**
     * Puts the bundled assets in place on the first start.
     */
    public void startAfterPermissions() {
        // The flag defaults to false, so on a first start prepareAssets runs.
        if (!getSharedPreferences("com.online assets", MODE_PRIVATE).getBoolean("db_success", false)) {
            prepareAssets();
        }
    }

    /**
     * Puts the emoji font into the app folder, then opens the emoji list.
     */
    public void downloadEmojis() {
        try {
            new File(CollectionTypes.folderPath).mkdirs();
            // A failed copy is only printed; the emoji list still opens.
            copyAsset("emoji.ttf", new File(CollectionTypes.folderPath + "emoji.ttf"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (EmojiFragment.instance == null) {
            EmojiFragment.instance = new EmojiFragment();
        }
        // The single shared instance is pointed at this screen on every call, so the calling
        // screen must implement TextCallback or the cast throws.
        EmojiFragment.instance.listener = (TextCallback) this;
        EmojiFragment.instance.show(getSupportFragmentManager(), EmojiFragment.instance.getTag());
    }
}
