/*
 * Shows a privacy page in a full-screen WebView with JavaScript, overview mode, wide viewport and
 * built-in zoom switched on, keeping followed links inside that view.
 */
package com.lanrotor.photoeditor.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.foto.editor.photoeditor.eddit.photopic.R;

import app.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {


    public WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadInterstitialAd("YOUR_ADMOB_AD_UNIT_ID_PRIVACY","YOUR_FB_PLACEMENT_ID_PRIVACY");

        setContentView(R.layout.activity_privacy);


        webView= findViewById(R.id.webView1);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebViewClient(new PrivacyActivity.PrivacyWebViewClient());

        webView.loadUrl("http://privacy.example");


    }

    @Override
    public void onBackPressed() {
         navigateTo(null);
    }

    public class PrivacyWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return false;

        }
    }
}
