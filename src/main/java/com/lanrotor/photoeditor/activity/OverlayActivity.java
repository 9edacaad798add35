/*
 * Shows a photo from the launching intent's URI in a photo-editor view and blends an overlay
 * image, chosen from a bottom-sheet asset browser, over it at an opacity set by a seek bar.
 * baseBitmap keeps an untouched copy of the photo, and applyOverlay rebuilds the displayed image
 * from it and overlayPath whenever the overlay or the opacity changes. Categories and assets load
 * through two callbacks, setupAssetsPager waits for both, and pager scrolls and index callbacks
 * keep the category strip and the pager in step. Saving asks for storage permission through a
 * shared checker and hands the outcome to OverlayPermissionListener.
 */
package com.lanrotor.photoeditor.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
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
import android.widget.SeekBar;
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
import app.editor.ui.base.OverlayPermissionListener;
import app.base.ArrowRotateCallback;
import app.editor.ui.effect.OverlayEffect;

import f.a.a.h_2;
import f.a.a.i_2;
import f.a.a.l;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class OverlayActivity extends BaseActivity implements View.OnClickListener, ItemChosenCallback, ItemSelectListener, CategoryCallback, AssetsCallback, ViewPager.j_2, IndexCallback{

    public Uri sourceUri;
    public PhotoEditorView editorView;

    /**
     * Untouched ARGB_8888 copy of the photo; applyOverlay draws over this rather than over the
     * image already on screen, so repeated opacity changes do not stack overlays.
     */
    public Bitmap baseBitmap = null;
    public boolean exitPending = false;
    public DialogHelper loadingDialog;


    /**
     * Path of the chosen overlay file; while it is empty, applyOverlay does nothing.
     */
    public String overlayPath = "";
    /**
     * Overlay opacity as a percentage; applyOverlay turns it into an alpha of opacity times 2.55,
     * so the default 100 gives full alpha 255.
     */
    public int opacity = 100;


    public ViewPagerBottomSheetBehavior bottomSheet;
    public View bottomSheetView;
    public CollectionPagerAdapter pagerAdapter;
    public ViewPager assetsViewPager;
    public ProgressBar assetsProgress;
    public AssetsData assetsData;
    public RecyclerView categoryRecycler;
    public CategoryAdapter categoryAdapter;

    /**
     * Category index last highlighted from scrolling; initialPosition is the index last set
     * through b(int), and scrollState is the latest value passed to a(int).
     */
    public int selectedPosition;
    public int scrollState;
    public int initialPosition;
    public int defaultSheetState = ViewPagerBottomSheetBehavior.STATE_COLLAPSED;


    /**
     * Set only in the branch of applyOverlay that takes its base from the editor.
     */
    public OverlayEffect overlayEffect;
    /**
     * Built in onCreate over editorView; applyOverlay asks it for a bitmap when baseBitmap is
     * missing.
     */
    public i_2 editor;

    @Override
    public void onItemChosen(ItemData data) {
        applyItem(data);
        loadInterstitialAd("YOUR_ADMOB_AD_UNIT_ID_OVERLAY_ITEM","YOUR_FB_PLACEMENT_ID_OVERLAY_ITEM");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sourceUri = getIntent().getData();
        loadInterstitialAd("YOUR_ADMOB_AD_UNIT_ID_OVERLAY","YOUR_FB_PLACEMENT_ID_OVERLAY");
        setContentView(R.layout.activity_overlay);
        loadBannerAd("YOUR_FB_BANNER_PLACEMENT_ID_OVERLAY");

        loadingDialog = new DialogHelper(this);

        findViewById(R.id.save).setOnClickListener(this);
        editorView = findViewById(R.id.editor_preview);

        i_2.c_2 editorBuilder = new i_2.c_2(this, editorView);
        editorBuilder.h = true;
        editor = editorBuilder.a();

        SeekBar opacSeekbar = findViewById(R.id.seekbar_overlay_opacity);
        // Each move of the bar, by the user or not, updates opacity and recomposes at once.
        opacSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                opacity = progress;
                applyOverlay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Nothing to do
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Nothing to do
            }
        });

        assetsData = new AssetsData();
        bottomSheetView = findViewById(R.id.bottom_sheet_overlay);
        bottomSheet = ViewPagerBottomSheetBehavior.b(bottomSheetView);
        // Starts collapsed; onBackPressed and onSelected return the sheet to this state.
        bottomSheet.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        bottomSheet.b(DialogHelper.dpToPx(this, 48));

        assetsViewPager = findViewById(R.id.assets_view_pager);
        // Keeps up to ten pages on each side of the current one alive, so swiping between them
        // does not rebuild them.
        assetsViewPager.setOffscreenPageLimit(10);
        categoryRecycler = findViewById(R.id.assets_preview_cat);

        final ImageView arrow = findViewById(R.id.iv_add_arrow);
        // Half-turn about the arrow's centre over 200 ms at constant speed, passed with the arrow
        // to ArrowRotateCallback for the sheet.
        final RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setInterpolator(new LinearInterpolator());

        bottomSheet.a(new ArrowRotateCallback(this,rotate,arrow));

        assetsProgress = findViewById(R.id.assets_progress);
        d.e.b.a.a.g.c_2 progressRing = new d.e.b.a.a.g.c_2();
        assetsProgress.setIndeterminateDrawable(progressRing);

        RelativeLayout addButtonContainer = findViewById(R.id.assets_layout_add);
        addButtonContainer.setOnClickListener(new AddAssetsClickListener(this));


        // The spinner stays until both load callbacks have stored their lists.
        fetchAssets(CollectionTypes.OVERLAY);


        try {
            Bitmap bitmap = q.a(this, sourceUri, 800);
            // On success baseBitmap is set, so later applyOverlay calls take the direct drawing
            // branch.
            baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            editorView.getSource().setImageBitmap(baseBitmap);
            bitmap.recycle();
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
            System.gc();
            finish();
        }

    }


    /**
     * Runs prepareAssets first when the "db_success" flag in the "com.online assets" preferences
     * is not set, then requests the categories and the assets of the given type, reporting both
     * back to this activity.
     */
    public void fetchAssets(int type) {

        SharedPreferences prefs = getSharedPreferences("com.online assets", MODE_PRIVATE);


        boolean hasSetup = prefs.getBoolean("db_success", false);
        if (!hasSetup) {
            prepareAssets();
        }

        AssetDatabase db = AssetDatabase.getInstance(this);
        db.loadCategories(this,type );
        db.loadAssets(this, type);

    }

    /**
     * Waits until both items and categories are stored, whichever callback comes second; then
     * hides the spinner and builds the strip and pager over the same AssetsData, with this
     * activity listening to both.
     */
    public final void setupAssetsPager() {
        if (assetsData.items == null || assetsData.categories == null) {
            return;
        }

        assetsProgress.setVisibility(View.GONE);


        Log.e("Tag", "Setting ViewPager");
        pagerAdapter = new CollectionPagerAdapter(this, this, this, assetsData);
        categoryAdapter = new CategoryAdapter(this, assetsData.categories);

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
     * Sets the adapter's selectedPosition and calls b on its b_4 field before smoothly scrolling
     * the strip to position.
     */
    public void scrollCategoryTo(int position) {
        categoryAdapter.selectedPosition = position;
        categoryAdapter.b_4.b();
        categoryRecycler.smoothScrollToPosition(position);
    }


    /**
     * Saving shows progress and asks for read and write storage permission;
     * OverlayPermissionListener, given this activity, receives the outcome.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.save:
                loadingDialog.showProgress();

                // Reuse the shared permission checker, or create it on first use
                d.h.a.f_2 dexterInstance = d.h.a.b_2.e;
                if (dexterInstance == null) {
                    d.h.a.a_2 permissionService = new d.h.a.a_2();
                    d.h.a.g_2 permissionHelper = new d.h.a.g_2();
                    // The checker lives in the static d.h.a.b_2.e, so it stays for later saves; an
                    // existing one is handed this activity through a(this).
                    d.h.a.b_2.e = new d.h.a.f_2(this, permissionService, permissionHelper);
                } else {
                    dexterInstance.a(this);
                }

                List<String> permissions = Arrays.asList(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                );
                OverlayPermissionListener permissionListener = new OverlayPermissionListener(this);

                try {
                    d.h.a.h_2 requestHandler = new d.h.a.h_2();
                    d.h.a.b_2.e.a(permissionListener, permissions, requestHandler);
                } catch (d.h.a.d_2 e) {
                }

                break;
        }
    }

    /**
     * Redraws the displayed photo with the overlay at the current opacity, showing progress
     * meanwhile. With a baseBitmap it composes directly; without one it first asks the editor for
     * a bitmap through editor.c.a and a listener, keeps a copy of that as baseBitmap and shows
     * OverlayEffect's result instead.
     */
    public void applyOverlay() {
        if (overlayPath != null && !overlayPath.isEmpty()) {

            loadingDialog.showProgress();

            if (baseBitmap == null) {

                try {
                    h_2 saveListener = new h_2() {
                        @Override
                        public void a(Bitmap bitmap) {

                            if (bitmap != null) {

                                // The copy becomes the base for later calls, which then take the
                                // direct branch.
                                baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                overlayEffect = new OverlayEffect(overlayPath, 0);

                                Bitmap overlayedBitmap = overlayEffect.apply(OverlayActivity.this, bitmap, opacity);
                                editorView.getSource().setImageBitmap(overlayedBitmap);

                                loadingDialog.progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void a(Exception e) {
                            loadingDialog.progressDialog.dismiss();
                        }
                    };
                    editor.c.a(new l(editor, saveListener));
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else {

                Bitmap bitmap = baseBitmap;

                // The overlay is read from file on each call and stretched to the base's exact
                // size without filtering, so it covers the whole photo whatever its own aspect
                // ratio.
                Bitmap rawBitmap = q.a(new File(overlayPath), 800, 800);
                // Opacity 100 gives 255 and 40 gives 102; 50 gives 127 because the cast truncates
                // 127.5.
                int alpha = (int) (opacity * 2.55);

                Bitmap overlayBitmap = Bitmap.createScaledBitmap(rawBitmap, bitmap.getWidth(), bitmap.getHeight(), false);


                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                // The canvas target starts blank: the base is drawn on it, then the overlay at the
                // chosen alpha.
                Bitmap finalBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
                Canvas canvas = new Canvas(finalBitmap);

                // Rotation 0, scale 1 and translation 0 leave the matrix as identity, so the base
                // is drawn unchanged at the origin.
                Matrix matrix = new Matrix();
                matrix.postRotate(0);
                matrix.postScale(1, 1);
                matrix.postTranslate(0, 0);

                canvas.drawBitmap(bitmap, matrix, null);


                // Only the overlay gets the alpha paint; the base beneath it is drawn fully
                // opaque.
                Paint paint = new Paint();
                paint.setAlpha(alpha);
                canvas.drawBitmap(overlayBitmap, 0f, 0f, paint);

                // Only the view changes; baseBitmap is left as it was for the next redraw.
                editorView.getSource().setImageBitmap(finalBitmap);

                loadingDialog.progressDialog.dismiss();
            }
        }


    }

    @Override
    public void a(int state) {
        scrollState = state;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            return;
        }

        // Highlight the category of the page that covers most of the screen
        if (position == initialPosition) {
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
        if (positionOffset <= .5) {
            selectedPosition = position;
        } else {
            selectedPosition = position + 1;
        }
        scrollCategoryTo(selectedPosition);

    }


    @Override
    public void onBackPressed() {

        if (exitPending) {
            navigateTo(null);
        } else if (bottomSheet.g() == ViewPagerBottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        } else {
            Toast.makeText(this, "Press once more to exit", Toast.LENGTH_SHORT).show();
            exitPending = true;
            // Created on the main thread, so the reset runs there and disarms the second press
            // after two seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onSelected(String assetPath) {
        overlayPath = assetPath;
        applyOverlay();
        bottomSheet.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void b(int index) {
        scrollCategoryTo(index);
        initialPosition = index;
        selectedPosition = index;
    }

    @Override
    public void onIndexSelected(int index) {
        scrollPagerTo(index);
    }

    public void scrollPagerTo(int index) {
        assetsViewPager.a(index, true);
    }

    @Override
    public void onAssetsLoaded(List<AssetItem> assets) {
        assetsData.items = assets;
        setupAssetsPager();

    }

    @Override
    public void onCategoriesLoaded(List<AssetCategory> categories) {
        assetsData.categories = categories;
        setupAssetsPager();

    }
}
