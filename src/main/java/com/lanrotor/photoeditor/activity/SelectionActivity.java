/*
 * Serves as the home screen that turns each tool button, ad-list tap or menu item into an
 * image-pick request and routes the picked image to the matching editor screen. onCreate wires the
 * layout, a banner, a remote config update check, a horizontal list of tool items with native ad
 * views mixed in, click handlers and a repeating shake on the rate button. Every tool goes through
 * requestImagePick, which asks for storage permissions before starting the system picker with a
 * request code. onActivityResult maps that code to the editor activity. The crop code instead
 * chains through UCropActivity, then loads the cropped bitmap behind a progress dialog before
 * opening ShareActivity.
 */
package com.lanrotor.photoeditor.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.p.q0;

import app.ads.AdClickListener;
import app.ads.AdItem;
import app.ads.NativeAdsAdapter;
import app.base.BaseActivity;
import app.promo.AppUpdater;
import app.promo.DialogHelper;
import app.promo.NetworkUtils;
import app.promo.UpdateCheckListener;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import d.c.a.c_2;
import d.c.a.j_2;
import d.c.a.o.m.r;
import d.c.a.s.g_2;
import d.f.b.a.e.o.q;
import d.h.a.k;
import d.h.a.l;
import d.h.a.o.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Handles clicks for its own buttons and, through AdClickListener, for the ad list adapter it
 * creates in onCreate.
 */
public class SelectionActivity extends BaseActivity implements View.OnClickListener,
    q0.b_2, AdClickListener {

    /**
     * Created in onCreate; the crop flow calls showProgress on it before loading the cropped
     * image, and both load callbacks dismiss its progressDialog, so it must exist before any crop
     * result arrives.
     */
    public DialogHelper dialogHelper;
    /**
     * Read only by the 1006 result branch as the image handed to EditActivity; when it is null
     * that branch does nothing.
     */
    public Uri lastSelectedUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        setUpScreen();
        setUpServices();
        String bannerID_fb = "YOUR_FB_BANNER_PLACEMENT_ID";
        loadBannerAd(bannerID_fb);

        dialogHelper = new DialogHelper(this);

        // set up promo updater
        AppUpdater appUpdater = new AppUpdater(this);
        // load the default values and fetch the remote ones
        d.f.c.n.a_2 firebaseRemoteConfig = d.f.c.n.a_2.b();
        firebaseRemoteConfig.a(R.xml.default_vals);
        long cacheInterval = 1800L;
        // The fetch completion goes to UpdateCheckListener, which is given both the updater and
        // the config object so it can read fetched values and act on them.
        firebaseRemoteConfig.a(cacheInterval).a(new UpdateCheckListener(appUpdater, firebaseRemoteConfig));

        RecyclerView adsRecycler = findViewById(R.id.adsRecycler);
        //create model for native ads
        ArrayList<Object> adItems = new ArrayList<>();
        // The fourth argument of each AdItem equals one of the request codes used in onClick, for
        // example 1002 for border and 1005 for crop; both frame images share 1004.
        adItems.add(new AdItem(R.drawable.img_border, "Border", 1, 1002, ""));
        adItems.add(new AdItem(R.drawable.img_crop, "TrimiT", 1, 1005, ""));
        adItems.add(new AdItem(R.drawable.img_edit, "Be Creative", 1, 1000, ""));
        adItems.add(new AdItem(R.drawable.img_frame1, "Add Frames", 1, 1004, ""));
        adItems.add(new AdItem(R.drawable.img_frame2, "Add Frames", 1, 1004, ""));
        adItems.add(new AdItem(R.drawable.img_sticker, "Sticker", 1, 1003, ""));
        //create adapter
        NativeAdsAdapter adapter = new NativeAdsAdapter(adItems, this, this);

        // Native ad views are mixed in only when a network is available at creation time;
        // otherwise the list holds just the six tool items.
        adapter.loadAds = NetworkUtils.isNetworkAvailable(this);
        if (adapter.loadAds) {
            // put a native ad view at every third position
            int index = 3;
            // The size is re-read on every pass because each insert grows the list: with 6 items
            // an ad goes in at 3 (size 7), then at 6 (size 8), then index 9 is not below 8 and the
            // loop stops.
            while (index < adapter.items.size()) {
                Object item = new UnifiedNativeAdView(adapter.context);
                adapter.items.add(index, item);
                index += 3;
            }
        }

        /*setup recyclerview*/
        adsRecycler.setHasFixedSize(true);
        // Horizontal and not reversed, so the items scroll sideways in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adsRecycler.setLayoutManager(layoutManager);
        adsRecycler.setAdapter(adapter);

        /*onclick*/
        findViewById(R.id.select_sticker).setOnClickListener(this);
        findViewById(R.id.select_edit).setOnClickListener(this);
        findViewById(R.id.select_overlay).setOnClickListener(this);
        findViewById(R.id.select_border).setOnClickListener(this);
        findViewById(R.id.select_frame).setOnClickListener(this);
        findViewById(R.id.select_crop).setOnClickListener(this);
        findViewById(R.id.menu).setOnClickListener(this);

        /*animation*/
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        ImageView imageView = findViewById(R.id.rate);
        // The listener restarts this same animation on this same view after each run, so the shake
        // keeps repeating with a pause between runs.
        shake.setAnimationListener(new ShakeAnimationListener(this, imageView, shake));
        imageView.startAnimation(shake);
        // The animated rate image is also a click target, handled by the R.id.rate case in
        // onClick.
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tool button maps to a fixed request code that onActivityResult later uses to choose
        // the screen: 1000 edit, 1001 overlay, 1002 border, 1003 sticker, 1004 frame, 1005 crop.
        switch (view.getId()) {
            case R.id.select_border:
                requestImagePick(1002);
                break;
            case R.id.select_frame:
                requestImagePick(1004);
                break;
            case R.id.select_overlay:
                requestImagePick(1001);
                break;
            case R.id.select_crop:
                requestImagePick(1005);
                break;
            case R.id.select_edit:
                requestImagePick(1000);
                break;
            case R.id.select_sticker:
                requestImagePick(1003);
                break;
            case R.id.menu:
                // Anchored to the tapped menu view, with this activity set as the d field of the
                // new q0 instance before R.menu.menu_selections is inflated into it.
                q0 popup = new q0(this, view);
                popup.d = this;
                b.b.o.f_2 inflater = new b.b.o.f_2(popup.a);
                inflater.inflate(R.menu.menu_selections, popup.b_4);
                popup.c.d();
                break;
            case R.id.rate:
                rateApp();
                break;
            default:
                break;
        }
    }

    /**
     * The request code is captured by the callback and reused for the picker, so whatever code is
     * passed here is the one onActivityResult later receives.
     */
    public final void requestImagePick(final int requestCode) {
        d.h.a.b_2 builder = new d.h.a.b_2(this);
        builder.a(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        builder.b = new d.h.a.o.f.b_2() {
            @Override
            public void a(k result) {
                // The picker is only started in this callback when result.a() is true; otherwise a
                // short toast is shown and no result ever reaches onActivityResult.
                if (result.a()) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, requestCode);
                } else {
                    Toast.makeText(SelectionActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void a(List<e_2> permissions, l request) {
                request.a();
            }
        };
        builder.a();


    }

    @Override
    public void onBackPressed() {
        // This activity is finished after starting ExitActivity, so pressing back from there does
        // not return here.
        navigateTo(new Intent(this, ExitActivity.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shares the item handling with the popup path; items onMenuItemClick does not recognise
        // fall through to the default handling.
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_more_apps:
                DialogHelper.openDeveloperPage(this);
                return true;
            case R.id.action_rate_us:
                rateApp();
                return true;

            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.action_privacy:
                navigateTo(new Intent(this, PrivacyActivity.class));
                return true;
            case R.id.action_share:
                // Builds a plain-text share message ending with the store listing address for this
                // package name and lets the user pick the target app from a chooser.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String shareMessage = "Check this out\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.foto.editor.photoeditor.eddit.photopic";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Choose One"));
                } catch (Exception e) {
                }
                return true;
        }

        return false;
    }

    @Override
    public void onLinkOpened(String link) {
        DialogHelper.openStoreListing(this, link);
    }

    @Override
    public void onPositionClicked(int position) {
        // The value received is used directly as the request code, so it reaches an editor screen
        // only when it matches one of the codes onActivityResult handles.
        requestImagePick(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results without an intent are ignored; super is still called at the
        // end in every case.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                Intent intent;
                if (requestCode == 1000) {
                    // Each picker branch forwards the picked Uri as the intent data and its own
                    // code under the reqCode extra, and does nothing when the picker returned no
                    // Uri.
                    if (data.getData() != null) {
                        intent = new Intent(this, EditActivity.class);
                        intent.putExtra("reqCode", requestCode);
                        intent.setData(data.getData());
                        startActivity(intent);
                    }
                } else if (requestCode == 1001) {
                    if (data.getData() != null) {
                        intent = new Intent(this, OverlayActivity.class);
                        intent.putExtra("reqCode", requestCode);
                        intent.setData(data.getData());
                        startActivity(intent);
                    }
                } else if (requestCode == 1003) {
                    if (data.getData() != null) {
                        intent = new Intent(this, StickerActivity.class);
                        intent.putExtra("reqCode", requestCode);
                        intent.setData(data.getData());
                        startActivity(intent);
                    }
                } else if (requestCode == 1002) {
                    if (data.getData() != null) {
                        intent = new Intent(this, BorderActivity.class);
                        intent.putExtra("reqCode", requestCode);
                        intent.setData(data.getData());
                        startActivity(intent);
                    }

                } else if (requestCode == 1004) {
                    if (data.getData() != null) {
                        intent = new Intent(this, FrameActivity.class);
                        intent.putExtra("reqCode", requestCode);
                        intent.setData(data.getData());
                        startActivity(intent);
                    }
                } else if (requestCode == 1005) {
                    if (data.getData() != null) {
                        // A random UUID name gives each crop its own file in the cache directory,
                        // so repeated crops do not overwrite one another's output.
                        String sourceFileName = UUID.randomUUID().toString() + ".jpg";
                        Uri sourceUri = data.getData();
                        File tempCropped = new File(getCacheDir(), sourceFileName);
                        Uri destUri = Uri.fromFile(tempCropped);

                        // The uCrop activity is started directly with its input and output Uris as
                        // extras. Its result comes back under REQUEST_CROP, which the next branch handles.
                        Intent cropIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(
                                UCrop.EXTRA_INPUT_URI,
                                sourceUri
                        );
                        bundle.putParcelable(
                                UCrop.EXTRA_OUTPUT_URI,
                                destUri
                        );
                        // Setting the class explicitly targets UCropActivity inside this app, and
                        // the result is requested under UCrop.REQUEST_CROP so it returns to the
                        // branch below.
                        cropIntent.setClass(this, UCropActivity.class);
                        cropIntent.putExtras(bundle);
                        startActivityForResult(cropIntent, UCrop.REQUEST_CROP);
                    }
                } else if (requestCode == UCrop.REQUEST_CROP) {

                    // The cropped image location is read from the EXTRA_OUTPUT_URI extra of the
                    // returned intent, not from its data Uri.
                    Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                    if (resultUri != null) {
                        Log.e("TAG", "URI : " + resultUri);

                        // The progress dialog stays up until one of the two callbacks below
                        // dismisses it, on failure or on success.
                        dialogHelper.showProgress();
                        // The request gets the cropped file's Uri in field G and M set to true,
                        // then a listener whose first a method handles failure and whose second
                        // handles a loaded resource.
                        j_2 bitmapRequestBuilder = c_2.a(this).b();
                        bitmapRequestBuilder.G = resultUri;
                        bitmapRequestBuilder.M = true;
                        bitmapRequestBuilder.b(new g_2() {

                            @Override
                            public boolean a(r exception, Object model, d.c.a.s.l.h_2 target, boolean isFirstResource) {
                                // The loader may report from its own thread; the toast needs
                                // the main one.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(SelectionActivity.this, "Error occured", Toast.LENGTH_SHORT).show();
                                        dialogHelper.progressDialog.dismiss();
                                    }
                                });
                                // Returning false from either callback leaves further handling of
                                // the result to the caller.
                                return false;
                            }

                            @Override
                            public boolean a(Object resource, Object model, d.c.a.s.l.h_2 target, d.c.a.o.a_2 dataSource, boolean isFirstResource) {
                                // The resource is cast to Bitmap, so the request must produce a
                                // bitmap for this path to work.
                                Bitmap bitmap = (Bitmap) resource;
                                // The name is the current time in milliseconds followed by the app
                                // name and .jpg; the string q.a returns is parsed as the Uri that
                                // ShareActivity receives.
                                String path = q.a(getContentResolver(), bitmap, System.currentTimeMillis() + getString(R.string.app_name) + ".jpg", null);
                                Intent intent = new Intent(SelectionActivity.this, ShareActivity.class);
                                intent.setData(Uri.parse(path));
                                Log.e("TAG", "URI : " + path);
                                // The dialog is dismissed before ShareActivity starts, so it does
                                // not remain on screen behind the new activity.
                                dialogHelper.progressDialog.dismiss();
                                startActivity(intent);
                                return false;
                            }
                        });
                        // The same object is passed as both of the first two arguments of the call
                        // below, which starts the load.
                        d.c.a.s.f_2 futureTarget = new d.c.a.s.f_2<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        bitmapRequestBuilder.a(futureTarget, futureTarget, d.c.a.u.e_2.a());
                    } else {
                        // Reached when the crop result carries no output Uri; no progress dialog
                        // has been shown at this point.
                        Toast.makeText(this, "Cannot retrive crop image", Toast.LENGTH_SHORT).show();
                    }

                } else if (requestCode == 1006) {
                    if (lastSelectedUri != null) {
                        intent = new Intent(this, EditActivity.class);
                        intent.putExtra("reqCode", 1006);
                        intent.setData(lastSelectedUri);
                        startActivity(intent);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the shake view and its animation so the delayed restarter can replay them; the
     * activity argument is not stored.
     */
    public static class ShakeAnimationListener implements Animation.AnimationListener {

        public final ImageView imageView;
        public final Animation animation;

        public ShakeAnimationListener(SelectionActivity binder, ImageView imageView,
                                       Animation animation) {
            this.imageView = imageView;
            this.animation = animation;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // A Handler created without arguments posts to the looper of the thread running this
            // callback, and the 500 ms delay is the pause between shakes.
            new Handler().postDelayed(new ShakeRestarter(this), 500L);
        }

    }

    /**
     * Runs after the delay posted by onAnimationEnd; restarting the animation triggers
     * onAnimationEnd again, which keeps the cycle going.
     */
    public static class ShakeRestarter implements Runnable {

        public final ShakeAnimationListener listener;

        public ShakeRestarter(ShakeAnimationListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // Replays the exact Animation instance the listener was attached to, so the same
            // listener fires again when this run ends.
            listener.imageView.startAnimation(listener.animation);
        }

    }
}
