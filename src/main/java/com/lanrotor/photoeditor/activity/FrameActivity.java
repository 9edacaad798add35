/*
 * Shows a photo from the launching intent's data URI as a zoomable background and lets the user
 * pick a frame image from a bottom-sheet asset browser to show over it. On save it flattens both
 * views into one JPEG and opens ShareActivity with the path that q.a returns for it. The browser
 * is filled by two database callbacks, onCategoriesLoaded and onAssetsLoaded, and setupAssetsPager
 * builds it only once both lists are stored. A horizontal category strip and a ViewPager of asset
 * pages are kept in step: page scrolls highlight a category through selectedPosition, and index
 * callbacks move the pager. Saving runs onClick, then composeOverlay, then saveAndShare once
 * storage permission is granted.
 */
package com.lanrotor.photoeditor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import asset.database.AssetDatabase;
import app.assets.online.database.callback.AssetsCallback;
import app.assets.online.database.callback.CategoryCallback;
import app.asset.store.database.entity.AssetCategory;
import app.asset.store.database.entity.AssetItem;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.decoration.SpeedyLinearLayoutManager;
import com.ortiz.touchview.TouchImageView;

import app.collection.ui.CategoryAdapter;
import app.collection.ui.CollectionPagerAdapter;
import app.editor.callback.IndexCallback;
import app.editor.callback.ItemChosenCallback;
import app.editor.callback.ItemData;
import app.editor.callback.ItemSelectListener;
import app.promo.DialogHelper;

import asset.data.AssetsData;
import app.common.data.config.CollectionTypes;
import d.f.b.a.e.o.q;
import app.base.BaseActivity;
import app.base.AddAssetsClickListener;
import app.base.ArrowRotateCallback;
import d.h.a.k;
import d.h.a.l;
import d.h.a.o.e_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * Implements the browser's callback interfaces itself; setupAssetsPager passes this activity to
 * both adapters and to the pager as their listener.
 */
public class FrameActivity extends BaseActivity implements View.OnClickListener,CategoryCallback,AssetsCallback,ItemSelectListener,ItemChosenCallback, IndexCallback, ViewPager.j_2 {

    public ImageView overlayView;
    public TouchImageView backgroundView;
    public DialogHelper loadingDialog;


    /**
     * Mutable ARGB_8888 copy of the loaded photo shown in backgroundView; stays null when the
     * intent carries no data URI.
     */
    public Bitmap workingBitmap = null;
    /**
     * True for 2000 ms after a first back press; a second press inside that window calls
     * navigateTo(null).
     */
    public boolean exitPending = false;


    public ViewPagerBottomSheetBehavior bottomSheet;
    public View bottomSheetView;


    public CollectionPagerAdapter pagerAdapter;
    public ViewPager assetsViewPager;
    public ProgressBar assetsProgress;
    public AssetsData assetsData;
    public RecyclerView categoryRecycler;
    public CategoryAdapter categoryAdapter;


    /**
     * Category index last highlighted from pager scrolling; initialPosition is the index last set
     * through b(int), and scrollState is the latest value passed to a(int).
     */
    public int selectedPosition;
    public int scrollState;
    public int initialPosition;
    public int defaultSheetState = ViewPagerBottomSheetBehavior.STATE_COLLAPSED;
    public Uri sourceUri;

    @Override
    public void onItemChosen(ItemData data) {
        applyItem(data);
        loadInterstitialAd("YOUR_ADMOB_AD_UNIT_ID_FRAME","YOUR_FB_PLACEMENT_ID_FRAME");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null; the photo is loaded further down only when it is present.
        sourceUri = getIntent().getData();

        loadInterstitialAd("YOUR_ADMOB_AD_UNIT_ID_FRAME","YOUR_FB_PLACEMENT_ID_FRAME");
        setContentView(R.layout.activity_frame);
        loadBannerAd("YOUR_FB_BANNER_PLACEMENT_ID_FRAME");

        assetsData = new AssetsData();
        loadingDialog = new DialogHelper(this);
        findViewById(R.id.save).setOnClickListener(this);
        overlayView = findViewById(R.id.overlay);
        backgroundView = findViewById(R.id.background);

        assetsData = new AssetsData();
        bottomSheetView = findViewById(R.id.bottom_sheet_frame);
        bottomSheet = ViewPagerBottomSheetBehavior.b(bottomSheetView);
        // The sheet starts collapsed; onBackPressed and onSelected return it to this state.
        bottomSheet.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        bottomSheet.b(DialogHelper.dpToPx(this, 48));

        assetsViewPager = findViewById(R.id.assets_view_pager);
        // Keeps up to ten pages on each side of the current one alive, so swiping back and forth
        // does not rebuild them.
        assetsViewPager.setOffscreenPageLimit(10);
        categoryRecycler = findViewById(R.id.assets_preview_cat);

        final ImageView arrow = findViewById(R.id.iv_add_arrow);
        // Half-turn about the arrow's centre over 200 ms at constant speed, handed with the arrow
        // to ArrowRotateCallback for the sheet.
        final RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setInterpolator(new LinearInterpolator());

        bottomSheet.a(new ArrowRotateCallback(this,rotate,arrow));

        // The spinner stays visible until setupAssetsPager has both lists and hides it.
        assetsProgress = findViewById(R.id.assets_progress);
        d.e.b.a.a.g.c_2 progressRing = new d.e.b.a.a.g.c_2();
        assetsProgress.setIndeterminateDrawable(progressRing);

        RelativeLayout addButtonContainer = findViewById(R.id.assets_layout_add);
        addButtonContainer.setOnClickListener(new AddAssetsClickListener(this));


        // Results arrive later through onCategoriesLoaded and onAssetsLoaded, in either order.
        fetchAssets(CollectionTypes.FRAME);

        if(sourceUri!=null){
            try {
                Bitmap bitmap = q.a(this, sourceUri, 800);
                // The copy is mutable and ARGB_8888, so the decoded original can be recycled
                // straight after the copy is shown.
                workingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                backgroundView.setImageBitmap(workingBitmap);
                bitmap.recycle();
            } catch (OutOfMemoryError oome) {
                oome.printStackTrace();
                System.gc();
                finish();
            }
        }

    }

    /**
     * Once storage permission is granted, which may come after this returns, draws the background,
     * then the overlay on top, into a bitmap sized to the overlay, and hands it as JPEG bytes at
     * quality 100 to saveAndShare. Returns null; a missing capture or a denial closes the progress.
     */
    public byte[] composeOverlay(Bitmap bmOverlay, Bitmap bmBackground) {

        // The result goes to saveAndShare from the callback, so this array stays empty.
        byte[][] result = {null};
        if (bmOverlay == null || bmBackground == null) {
            loadingDialog.progressDialog.dismiss();
            return null;
        }

        d.h.a.b_2 dexter = new d.h.a.b_2(this);
        dexter.a(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
        dexter.b = new d.h.a.o.f.b_2() {
            @Override
            public void a(k report) {

                if (report.a()) {
                    // The output takes the overlay's size; the background is drawn unscaled from
                    // the top-left corner, so any part of it beyond those bounds is cut off.
                    int height = bmOverlay.getHeight();
                    final Bitmap bmp = Bitmap.createBitmap(bmOverlay.getWidth(), height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    // Order matters: the background goes first, so opaque overlay pixels cover it
                    // and transparent ones let it show through.
                    canvas.drawBitmap(bmBackground, 0f, 0f, null);
                    canvas.drawBitmap(bmOverlay, 0f, 0f, null);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    saveAndShare(stream.toByteArray());

                } else {
                    loadingDialog.progressDialog.dismiss();
                    Toast.makeText(FrameActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void a(List<e_2> permissions, l token) {
                token.a();
            }
        };
        dexter.a();

        return result[0];
    }

    /**
     * Makes sure the asset database is set up, then asks it for the categories and the assets of
     * the given collection type, with this activity as the callback for both. The "db_success"
     * flag in the "com.online assets" preferences decides whether prepareAssets runs first; it is
     * only read here.
     */
    public void fetchAssets(int type){

        SharedPreferences prefs = getSharedPreferences("com.online assets", MODE_PRIVATE);


        boolean hasSetup = prefs.getBoolean("db_success", false);
        if (!hasSetup) {
            prepareAssets();
        }

        AssetDatabase db = AssetDatabase.getInstance(this);
        db.loadCategories(this, type);
        db.loadAssets(this, type);

    }

    /**
     * Runs after each load callback but does its work only once both items and categories are set,
     * whichever arrives first. It then hides the spinner and wires the category strip and the
     * pager to the same AssetsData, with this activity as the pager's listener and as the strip's
     * selectListener.
     */
    public final void setupAssetsPager() {
        if (assetsData.items == null || assetsData.categories == null) {
            return;
        }

        assetsProgress.setVisibility(View.GONE);


        Log.e("Tag", "Setting ViewPager");
        pagerAdapter = new CollectionPagerAdapter(this, this, this, assetsData);
        categoryAdapter = new CategoryAdapter(this, assetsData.categories);

        // Horizontal strip, not reversed.
        categoryRecycler.setLayoutManager(new SpeedyLinearLayoutManager(this, SpeedyLinearLayoutManager.HORIZONTAL, false));
        categoryRecycler.setHasFixedSize(true);


        assetsViewPager.a(this);
        categoryAdapter.selectListener = this;

        categoryRecycler.setAdapter(categoryAdapter);
        assetsViewPager.setAdapter(pagerAdapter);

        a.a.a.a.a_2.a(assetsViewPager);
        bottomSheetView.requestLayout();
    }
    /**
     * Highlights position by setting the adapter's selectedPosition before calling b on its b_4
     * field, then scrolls the strip smoothly to it.
     */
    public void scrollCategoryTo(int position) {
        categoryAdapter.selectedPosition = position;
        categoryAdapter.b_4.b();
        categoryRecycler.smoothScrollToPosition(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.save:
                // The progress shown here is closed by composeOverlay on a missing capture or a
                // denial, or by saveAndShare on success.
                loadingDialog.showProgress();

                Log.e("TAG", "Inside next");


                // Captures both views from their drawing caches; either capture may be null, which
                // composeOverlay checks first.
                byte[] convertedOverlay = composeOverlay(captureViewBitmap(overlayView), captureViewBitmap(backgroundView));

                if (convertedOverlay != null) {

                    saveAndShare(convertedOverlay);
                }
                break;
        }

    }

    /**
     * Decodes the JPEG bytes and hands the bitmap to q.a under a name made of the current time in
     * milliseconds, the app name and ".jpg". The returned string becomes the data URI of an intent
     * for ShareActivity. The progress is closed before navigating, the decoded bitmap is recycled
     * once the intent is built, and this activity then finishes.
     */
    public void saveAndShare(byte[] data) {

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        String path = q.a(getContentResolver(), bitmap, System.currentTimeMillis() + getString(R.string.app_name) +".jpg", null);

        Intent intent = new Intent(this, ShareActivity.class);
        intent.setData(Uri.parse(path));


        loadingDialog.progressDialog.dismiss();
        navigateTo(intent);
        bitmap.recycle();
        finish();
    }

    @Override
    public void onIndexSelected(int index) {
        scrollPagerTo(index);
    }

    public void scrollPagerTo(int index) {
        assetsViewPager.a(index, true);
    }

    /**
     * Records the scroll state so the offset handler below can ignore frames while the pager
     * settles.
     */
    @Override
    public void a(int state) {
        scrollState = state;
    }

    /**
     * Skips settling frames, so a pager moved by a fling or by code does not walk the strip
     * through every page it passes on the way.
     */
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            return;
        }

        // Highlight the category of the page that covers most of the screen
        if (position == initialPosition) {
            // Returns early when the winning page is already selected, so the strip is not
            // scrolled again on every pixel of a drag.
            if (positionOffset <= .5) {
                if (position == selectedPosition) {
                    return;
                }
            } else if (position + 1 == selectedPosition) {
                return;
            }
        } else {
            if (positionOffset <= .5) {
                if (position == selectedPosition) {
                    return;
                }
            } else if (position + 1 == selectedPosition) {
                return;
            }
        }
        // An offset of 0.5 or less keeps position; more picks the next page. With position 2 and
        // offset 0.7, selectedPosition becomes 3 and the strip scrolls to 3.
        if (positionOffset <= .5) {
            selectedPosition = position;
        } else {
            selectedPosition = position + 1;
        }
        scrollCategoryTo(selectedPosition);

    }

    /**
     * Back first collapses an expanded sheet; otherwise the first press only warns and arms
     * exitPending, and a second press within 2000 ms calls navigateTo(null). An armed exitPending
     * wins even over an expanded sheet.
     */
    @Override
    public void onBackPressed() {

        if (exitPending) {
            navigateTo(null);
        } else if (bottomSheet.g() == ViewPagerBottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        } else {
            Toast.makeText(this, "Press once more to exit", Toast.LENGTH_SHORT).show();
            exitPending = true;
            // The handler is created on the main thread, so the reset runs there and disarms the
            // second press after two seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    /**
     * Snapshots a view through its drawing cache, with focus and pressed state cleared first so
     * neither highlight is captured. The cache flag and background colour are switched for the
     * capture and put back afterwards, and the returned bitmap is made from the cache before that
     * cache is destroyed. Returns null, after a toast, when no cache can be built.
     */
    public final Bitmap captureViewBitmap(View v) {
        v.clearFocus();
        v.setPressed(false);

        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);

        // A background colour of 0 keeps transparent areas transparent; a cache built earlier with
        // another colour is dropped so buildDrawingCache makes a fresh one.
        if (color != 0) {
            v.destroyDrawingCache();
        }

        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();

        if (cacheBitmap == null) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    @Override
    public void onSelected(String assetPath) {
        Bitmap rawBitmap = q.a(new File(assetPath), 800 , 800);
        overlayView.setImageBitmap(rawBitmap);
        bottomSheet.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Highlights index in the strip and resets both positions to it, so the scroll handler treats
     * that page as already selected and does not jump back.
     */
    @Override
    public void b(int index) {
        scrollCategoryTo(index);
        initialPosition = index;
        selectedPosition = index;
    }

    @Override
    public void onAssetsLoaded(List<AssetItem> assets) {
        assetsData.items = assets;
        setupAssetsPager();
        Log.e("Tag","assets Fetch Succcesfull " );
    }

    @Override
    public void onCategoriesLoaded(List<AssetCategory> categories) {
        assetsData.categories = categories;
        setupAssetsPager();
        Log.e("Tag","Category Fetch Succcesfull " );
    }
}
