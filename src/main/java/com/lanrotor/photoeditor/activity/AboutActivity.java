/*
 * Shows the about screen with a fixed version label and requests an interstitial ad on creation.
 * Back and the action bar home item both call navigateTo(null). The home item then still reaches
 * the superclass handler.
 */
package com.lanrotor.photoeditor.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.foto.editor.photoeditor.eddit.photopic.R;
import app.base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    public void onBackPressed() {
        navigateTo(null);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        loadInterstitialAd("ADMOB_AD_UNIT_ID_1", "FB_PLACEMENT_ID_1");
        ((TextView) findViewById(R.id.versionName)).setText("1.0.5");
        // d(true) and c(true) are applied only when y() returns something, so the screen still
        // opens when it returns null.
        if (y()!=null) {
            y().d(true);
            y().c(true);
        }
    }

    public void onClick(View view) {
    }

    public void onStop() {
        super.onStop();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar up button.
        if (item.getItemId()==android.R.id.home) {
            navigateTo(null);
        }
        return super.onOptionsItemSelected(item);
    }
}
