/*
 * Shows a splash screen with a progress bar, unless it was opened only to redirect to a store
 * page. It sets up the remote config object, the ads and the banner, then checks storage and
 * network permissions. checkPermissions and onRequestPermissionsResult share request code 1. Each
 * success path calls handlePermissionsGranted and then startAfterPermissions; a denial shows a
 * retry dialog instead. After five seconds a delayed task swaps the progress bar for the buttons
 * and the ad view, and the start button moves on to SelectionActivity.
 */
package com.lanrotor.photoeditor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.base.BaseActivity;
import com.editor.app.activity.PermissionRetryListener;
import app.promo.AppUpdater;
import app.promo.ConfigFetchListener;
import app.promo.DialogHelper;
import com.foto.editor.photoeditor.eddit.photopic.R;

import d.e.b.a.a.g.o;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A "redirect" extra opens the store page for the package id it holds. It falls back to
        // the web page when no market app handles the market URI. finish() runs either way, and
        // the setup below is skipped.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                if (key.equals("redirect")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getIntent().getExtras().get(key))));
                    } catch (ActivityNotFoundException ignored) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getIntent().getExtras().get(key))));
                    } finally {
                        finish();
                    }
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);
        AppUpdater appUpdater = new AppUpdater(this);
        d.f.c.n.a_2 remoteConfig = d.f.c.n.a_2.b();
        // R.xml.default_vals is passed first. ConfigFetchListener gets the AppUpdater and this
        // same object and is attached to the result of a(1800L).
        remoteConfig.a(R.xml.default_vals);
        remoteConfig.a(1800L).a(new ConfigFetchListener(appUpdater, remoteConfig));
        a.a.a.a.a_2.b(this, "YOUR_ADMOB_APP_ID");
        // Runs before the ads load. When everything is already granted, handlePermissionsGranted
        // and startAfterPermissions run during onCreate.
        checkPermissions();
        loadBannerAd("YOUR_PLACEMENT_ID_3");
        loadInterstitialAd("YOUR_ADMOB_AD_UNIT_ID_2", "YOUR_PLACEMENT_ID_4");
        Button saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        Button moreApps = findViewById(R.id.more_apps);
        moreApps.setOnClickListener(this);
        ProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setIndeterminateDrawable(new o());
        // After 5000 ms both buttons and the ad view become visible and the progress bar is
        // removed from the layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                moreApps.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                findViewById(R.id.adView).setVisibility(View.VISIBLE);
            }
        }, 5000);
    }

    public final void checkPermissions() {
        // Runtime checks apply only from API 23 (M); older versions go straight to the granted
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = b.i.f.a_2.a(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = b.i.f.a_2.a(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int internetPermission = b.i.f.a_2.a(SplashActivity.this, Manifest.permission.INTERNET);
            int networkStatePermission = b.i.f.a_2.a(SplashActivity.this, Manifest.permission.ACCESS_NETWORK_STATE);

            // Missing permissions are collected in the order read, write, internet, network state.
            // For example, if only write and network state are missing, the request holds just
            // those two.
            List<String> permissions = new ArrayList<>();
            boolean allGranted = true;
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (internetPermission != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.INTERNET);

            if (networkStatePermission != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);

            // When anything is missing the request goes out under code 1, and the granted path
            // waits for onRequestPermissionsResult. allGranted only serves to skip that path here.
            if (!permissions.isEmpty()) {
                b.i.e.a_2.a(this, permissions.toArray(new String[permissions.size()]), 1);
                allGranted = false;
            }

            if (allGranted) {
                handlePermissionsGranted();
                startAfterPermissions();
            }
        } else {
            handlePermissionsGranted();
            startAfterPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches checkPermissions. Every requested permission must be granted. An
        // empty result, as from an interrupted request, leads to the retry dialog.
        boolean allGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            allGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == 1) {
            if (allGranted) {
                handlePermissionsGranted();
                startAfterPermissions();
            } else {
                // Any denial shows a dialog whose ok button is handled by PermissionRetryListener,
                // plus a toast. startAfterPermissions is not called on this path.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Please provide this permission inorder to user the app");
                builder.setPositiveButton("ok", new PermissionRetryListener(this));
                builder.create().show();
                Toast.makeText(this, "PERMISSION NOT GRANTED", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Asks for the permissions again.
    public static void recheckPermissions(SplashActivity activity) {
        // Each denial shows the retry dialog again, so this repeats until every permission is
        // granted.
        activity.checkPermissions();
    }

    @Override
    public void onClick(View view) {
        Intent myIntent;
        switch (view.getId()) {
            // The start button opens SelectionActivity and finishes this screen.
            case R.id.save:
                myIntent = new Intent(SplashActivity.this, SelectionActivity.class);
                navigateTo(myIntent);
                finish();
                break;
            // Unlike save, this leaves the splash screen open.
            case R.id.more_apps:
                DialogHelper.openDeveloperPage(this);
                break;
        }
    }
}
