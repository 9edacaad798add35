/*
 * Shows a preview of the image whose Uri arrives as the intent data and offers three kinds of
 * action: reopening the image in an editing screen, cropping it, or sharing it. Tool buttons go
 * through launchTool, which either starts an editing screen with the Uri as data or starts the
 * crop screen for a result. A successful crop comes back in onActivityResult. There the cropped
 * file is loaded as a bitmap and stored, and a fresh ShareActivity opens on the stored Uri while
 * this one finishes. The imageUri field, set in onCreate, feeds the preview, the tool launches and
 * the shares that attach the image.
 */
package com.lanrotor.photoeditor.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.promo.DialogHelper;
import com.foto.editor.photoeditor.eddit.photopic.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import d.c.a.c_2;
import d.c.a.j_2;
import d.c.a.o.a_2;
import d.c.a.o.m.r;
import d.c.a.s.f_2;
import d.c.a.s.g_2;
import d.c.a.s.l.h_2;
import d.c.a.u.e_2;
import d.f.b.a.e.o.q;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null when the starting intent carries no data, in which case launchTool starts
     * nothing.
     */
    public Uri imageUri = null;
    public ImageView previewView;
    public static String shareSubject;
    /**
     * Sent as the text or title alongside the image in the shares that attach imageUri.
     */
    public String shareText = "Download this app to make awesome photo edits";
    public DialogHelper loadingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        imageUri = getIntent().getData();
        loadBannerAd("YOUR_PLACEMENT_ID_1");
        loadInterstitialAd("YOUR_ADMOB_AD_UNIT_ID_1", "YOUR_PLACEMENT_ID_2");
        loadingHelper = new DialogHelper(this);
        findViewById(R.id.save).setOnClickListener(this);
        if (y() != null) {
            y().a(Html.fromHtml("<font color=\"#000\">Share</font>"));
        }
        previewView = findViewById(R.id.preview);
        // Runs after previewView is bound, because loadPreview writes its bitmap into that view.
        loadPreview();
        findViewById(R.id.select_sticker).setOnClickListener(this);
        findViewById(R.id.select_edit).setOnClickListener(this);
        findViewById(R.id.select_overlay).setOnClickListener(this);
        findViewById(R.id.select_border).setOnClickListener(this);
        findViewById(R.id.select_frame).setOnClickListener(this);
        findViewById(R.id.select_crop).setOnClickListener(this);
        findViewById(R.id.save_image).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.share_insta).setOnClickListener(this);
        findViewById(R.id.share_whatsapp).setOnClickListener(this);
        findViewById(R.id.share_twitter).setOnClickListener(this);
    }

    // codes: 1000 edit, 1001 overlay, 1002 border, 1003 sticker, 1004 frame, 1005 crop
    public void launchTool(int code, Uri imageUri) {
        // With a null Uri no code is handled, so the callers that call finish() afterwards simply
        // close this screen.
        if (imageUri != null) {
            // reqCode starts at 1000 and each matching branch overwrites it, and the value is
            // passed on as the reqCode extra. For example, code 1002 opens BorderActivity with
            // reqCode 1002.
            int reqCode = 1000;
            Intent myIntent = null;
            if (code == 1000) {
                myIntent = new Intent(this, EditActivity.class);
                reqCode = 1000;
            } else if (code == 1001) {
                myIntent = new Intent(this, OverlayActivity.class);
                reqCode = 1001;
            } else if (code == 1003) {
                myIntent = new Intent(this, StickerActivity.class);
                reqCode = 1003;
            } else if (code == 1002) {
                myIntent = new Intent(this, BorderActivity.class);
                reqCode = 1002;
            } else if (code == 1004) {
                myIntent = new Intent(this, FrameActivity.class);
                reqCode = 1004;
            } else if (code == 1005) {
                // Each crop writes to a new file in the cache directory, named by a random UUID
                // plus ".jpg", so repeated crops do not reuse a file name.
                String random_filename = new StringBuilder(UUID.randomUUID().toString()).append(".jpg").toString();
                File f = new File(this.getCacheDir(), random_filename);
                Uri destinationUri = Uri.fromFile(f);
                Intent intent = new Intent();
                Bundle args = new Bundle();
                // The input and output Uris go under the extra keys UCropActivity reads. The
                // request code UCrop.REQUEST_CROP is the one onActivityResult matches.
                args.putParcelable("com.yalantis.ucrop.InputUri", imageUri);
                args.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                intent.setClass(ShareActivity.this, UCropActivity.class);
                intent.putExtras(args);
                startActivityForResult(intent, UCrop.REQUEST_CROP);
                // Returns early because the crop result is handled in onActivityResult, not
                // through the extras set below.
                return;
            } else {
                // Any other code starts nothing.
                return;
            }
            myIntent.putExtra("reqCode", reqCode);
            // todelete holds the field imageUri as text, not the parameter, so a null field gives
            // the string "null".
            myIntent.putExtra("todelete", String.valueOf(this.imageUri));
            myIntent.setData(imageUri);
            navigateTo(myIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop is handled here; a cancelled crop or any other request code does
        // nothing.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                if (data.getParcelableExtra("com.yalantis.ucrop.OutputUri") != null) {
                    Uri fileUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    Log.e("TAG", "URI : " + fileUri);
                    // The progress dialog shown here is dismissed by whichever listener callback
                    // below runs.
                    loadingHelper.showProgress();
                    // load the cropped image as a bitmap, store it and reopen this screen with it
                    j_2 requestBuilder = c_2.a(this).b();
                    requestBuilder.G = fileUri;
                    requestBuilder.M = true;
                    requestBuilder.b(new g_2() {
                        @Override
                        public boolean a(r exception, Object model, h_2 target, boolean isFirst) {
                            Toast.makeText(ShareActivity.this, "Error occured", Toast.LENGTH_SHORT).show();
                            loadingHelper.progressDialog.dismiss();
                            return false;
                        }

                        @Override
                        public boolean a(Object resource, Object model, h_2 target, a_2 dataSource, boolean isFirst) {
                            Bitmap bmp = (Bitmap) resource;
                            // The bitmap goes to q.a with the content resolver and a name string.
                            // That name joins the current milliseconds, the integer id
                            // R.string.app_name and ".jpg". The returned string is parsed into the
                            // Uri the new screen shows.
                            String path = Uri.parse(q.a(getContentResolver(), bmp, System.currentTimeMillis() + "" + R.string.app_name + ".jpg", null)).toString();
                            Uri photoUri = Uri.parse(path);
                            loadingHelper.progressDialog.dismiss();
                            Intent myIntent = new Intent(ShareActivity.this, ShareActivity.class);
                            myIntent.setData(photoUri);
                            navigateTo(myIntent);
                            // finish() after navigateTo leaves only the new ShareActivity, which
                            // shows the cropped image.
                            finish();
                            return false;
                        }
                    });
                    f_2 futureTarget = new f_2<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    requestBuilder.a(futureTarget, futureTarget, e_2.a());
                } else
                    Toast.makeText(this, "Cannot retrive crop image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        // Ads are set up and the banner reloaded only when a Wi-Fi or mobile network reports
        // connected; otherwise the ad container is hidden.
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        boolean isMobile = false;
        boolean isWifi = false;
        // Each network entry is checked on its own, so one connected entry of either type is
        // enough.
        for (NetworkInfo anInfo : info) {
            if (anInfo.getType() == ConnectivityManager.TYPE_WIFI)
                if (anInfo.isConnected())
                    isWifi = true;
            if (anInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                if (anInfo.isConnected())
                    isMobile = true;
        }
        if (isWifi || isMobile) {
            a.a.a.a.a_2.b(this, "YOUR_ADMOB_APP_ID");
            loadBannerAd("YOUR_PLACEMENT_ID_1");
        } else
            findViewById(R.id.adViewContainer).setVisibility(View.GONE);
        super.onResume();
    }

    public void loadPreview() {
        // Passes the context, imageUri and 150 to q.a and puts the returned bitmap straight into
        // the preview.
        Bitmap photoResized = q.a(this, imageUri, 150);
        previewView.setImageBitmap(photoResized);
    }

    /**
     * Returns true only after starting a matching activity; onClick shows a not-installed toast on
     * false.
     */
    public boolean shareToTwitter(Context context){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);

        PackageManager pm = context.getPackageManager();
        // Lists every activity that accepts this text send intent, then takes the first whose
        // class name equals the hard-coded one. With no match the loop ends and false is returned.
        List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo app : activityList) {
            if ("com.twitter.android.PostActivity".equals(app.activityInfo.name)) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Setting the component makes the intent explicit, so only the matched activity
                // receives it.
                intent.setComponent(name);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Calls the same navigateTo(null) as the save buttons, but does not call finish() here.
        navigateTo(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Crop alone keeps this screen open, because its result returns to onActivityResult
            // here. The other tools finish right after launching.
            case R.id.select_crop:
                launchTool(1005, imageUri);
                break;
            case R.id.select_border:
                launchTool(1002, imageUri);
                finish();
                break;
            case R.id.select_edit:
                launchTool(1000, imageUri);
                finish();
                break;
            case R.id.select_frame:
                launchTool(1004, imageUri);
                finish();
                break;
            case R.id.select_overlay:
                launchTool(1001, imageUri);
                finish();
                break;
            case R.id.select_sticker:
                launchTool(1003, imageUri);
                finish();
                break;
            case R.id.save_image:
            case R.id.save:
                navigateTo(null);
                finish();
                break;
            case R.id.share:
                // This share sends only the store link text, not the image, and any exception from
                // it is ignored.
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    share.putExtra(Intent.EXTRA_TEXT, "Check this out\n" + "https://play.google.com/store/apps/details?id=" + "com.foto.editor.photoeditor.eddit.photopic");
                    startActivity(Intent.createChooser(share, "Choose One"));
                } catch (Exception ignored) {

                }
                break;
            case R.id.share_twitter:
                if (!shareToTwitter(this))
                    Toast.makeText(this, "Twitter is not installed", Toast.LENGTH_SHORT).show();
                break;
            case R.id.share_insta:
                // Targets a single package. Any exception, including the app being absent, becomes
                // the not-installed toast.
                try {
                    Intent instagram = new Intent(Intent.ACTION_SEND);
                    instagram.setType("image/*");
                    instagram.putExtra(Intent.EXTRA_STREAM, imageUri);
                    instagram.putExtra(Intent.EXTRA_TITLE, shareText);
                    instagram.setPackage("com.instagram.android");
                    startActivity(instagram);
                }catch (Exception e){
                    Toast.makeText(this,"Instagram have not been installed.",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_whatsapp:
                try{
                    Intent whatsappIntent = new Intent();
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    whatsappIntent.putExtra(
                            Intent.EXTRA_STREAM, imageUri);
                    whatsappIntent.setType("image/jpeg");
                    // Grants the receiving app read access to the attached Uri. Only
                    // ActivityNotFoundException is caught here, unlike the share above.
                    whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(whatsappIntent);
                }catch (ActivityNotFoundException ex){
                    Toast.makeText(this, "Whatsapp have not been installed.",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
