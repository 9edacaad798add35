/*
 * Lets the user lay a border image over a photo. onCreate reads the photo from the intent's data
 * URI into a mutable previewBitmap and asks AssetDatabase for border categories and items. Each of
 * the two callbacks stores its list in borderData and calls setupViewPager, which builds the pager
 * and the category strip only once both lists exist. The pager and the horizontal category list
 * stay in step: moving between pages highlights and scrolls to a category, and picking a category
 * moves the pager. A chosen border file is stretched to the preview size and drawn over the photo,
 * and the save button starts a storage permission request.
 */
package com.lanrotor.photoeditor.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import app.base.ArrowRotateCallback;
import app.base.BaseActivity;
import app.base.AddAssetsClickListener;
import app.base.PathLoadCallback;
import app.base.PermissionCallback;
import app.collection.ui.CategoryAdapter;
import app.collection.ui.CollectionPagerAdapter;
import app.editor.callback.IndexCallback;
import app.editor.callback.ItemChosenCallback;
import app.editor.callback.ItemData;
import app.editor.callback.ItemSelectListener;
import app.promo.DialogHelper;

import asset.data.AssetsData;
import asset.database.AssetDatabase;
import app.assets.online.database.callback.AssetsCallback;
import app.assets.online.database.callback.CategoryCallback;
import app.asset.store.database.entity.AssetCategory;
import app.asset.store.database.entity.AssetItem;
import app.common.data.config.CollectionTypes;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.decoration.SpeedyLinearLayoutManager;

import d.e.b.a.a.g.c_2;
import d.f.b.a.e.o.q;
import d.h.a.d_2;

import f.a.a.i_2;
import f.a.a.l;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class BorderActivity extends BaseActivity implements View.OnClickListener, ItemSelectListener, ItemChosenCallback, CategoryCallback, AssetsCallback, ViewPager.j_2, IndexCallback {
    public Bitmap previewBitmap=null;
    public Uri sourceUri;
    public ViewPagerBottomSheetBehavior bottomSheetBehavior;
    public ProgressBar progressBar;
    /**
     * Set by the first back press and cleared 2 s later; a second press inside that window leaves
     * the screen.
     */
    public boolean backPressedOnce = false;
    /**
     * Category index now highlighted; the scroll handler compares against it so the list is
     * refreshed only when the target changes.
     */
    public int currentPage;
    public AssetsData borderData;
    public String pathToDelete =  null;
    public DialogHelper loader;
    /**
     * Page given to the last b(position) call; used as the base when deciding the target during
     * the next drag.
     */
    public int lastSettledPage;
    /**
     * Latest pager scroll state, stored by a(state) and checked by the offset handler.
     */
    public int scrollState;
    public PhotoEditorView editorPreview;
    public i_2 imageEditor;
    public View bottomSheet;
    public ViewPager borderViewPager;
    public RecyclerView categoryList;
    public CollectionPagerAdapter borderPagerAdapter;
    public CategoryAdapter categoryAdapter;
    public int maxPeek = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.sourceUri = getIntent().getData();
        // Path from the "todelete" extra; null when the intent carries no such extra.
        this.pathToDelete = getIntent().getStringExtra("todelete");

        loadInterstitialAd("ADMOB_AD_UNIT_ID_2", "ADMOB_AD_UNIT_ID_2");
        setContentView(R.layout.activity_border);
        loadBannerAd("FB_PLACEMENT_ID_2");
        this.borderData = new AssetsData();
        this.bottomSheet = findViewById(R.id.bottom_sheet);
        this.bottomSheetBehavior = ViewPagerBottomSheetBehavior.b(this.bottomSheet);
        // The sheet starts collapsed with a 48 dp peek, converted to pixels for this screen's
        // density.
        this.bottomSheetBehavior.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        this.bottomSheetBehavior.b(DialogHelper.dpToPx(this, 48));
        this.borderViewPager = findViewById(R.id.border_view_pager);
        // Keeps up to 10 pages on each side of the current one alive, so swiping between border
        // categories does not rebuild them.
        this.borderViewPager.setOffscreenPageLimit(10);
        this.categoryList = findViewById(R.id.border_preview_cat);
        this.progressBar = findViewById(R.id.border_progress);
        c_2 mProgressDrawable = new c_2();
        this.progressBar.setIndeterminateDrawable(mProgressDrawable);
        // Turns 0 to 180 degrees around the view's own centre over 200 ms at a
        // steady speed, to flip the add arrow.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        ((RelativeLayout) findViewById(R.id.border_layout_add)).setOnClickListener(new AddAssetsClickListener(this));
        ImageView mArrow = findViewById(R.id.iv_border_add_arrow);
        ArrowRotateCallback arrowCallback = new ArrowRotateCallback(this, rotateAnimation, mArrow);
        // The callback receives sheet state changes and turns the arrow with the animation built
        // above.
        this.bottomSheetBehavior.a(arrowCallback);
        // Starts the category and item loads; the progress bar stays visible until setupViewPager
        // hides it.
        loadBorders(CollectionTypes.BORDER);
        this.loader = new DialogHelper(this);
        findViewById(R.id.save).setOnClickListener(this);
        this.editorPreview = findViewById(R.id.editor_preview);
        i_2.c_2 photoEditorBuilder = new i_2.c_2(this, this.editorPreview);
        photoEditorBuilder.h = true;
        this.imageEditor = photoEditorBuilder.a();
        try {
            // The bitmap from q.a is copied into a mutable ARGB_8888 bitmap that every later
            // overlay starts from, and the first bitmap is recycled because only the copy is kept.
            Bitmap finalScaledBitmap = q.a(this, sourceUri, 800);
            this.previewBitmap = finalScaledBitmap.copy(Bitmap.Config.ARGB_8888,true);
            this.editorPreview.getSource().setImageBitmap(previewBitmap);
            finalScaledBitmap.recycle();
        }catch (java.lang.OutOfMemoryError error)
        {
            error.printStackTrace();
            System.gc();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The progress dialog is shown before the permission request starts.
        if (v.getId() == R.id.save) {
            this.loader.showProgress();
            // The static d.h.a.b_2.e is built with this activity on first use; later clicks pass
            // this activity to the existing instance through a(this).
            d.h.a.f_2 instance = d.h.a.b_2.e;
            if (instance == null) {
                d.h.a.a_2 permissionService = new d.h.a.a_2();
                d.h.a.g_2 permissionHelper = new d.h.a.g_2();
                d.h.a.b_2.e = new d.h.a.f_2(this, permissionService, permissionHelper);
            } else {
                instance.a(this);
            }
            // Both storage permissions are asked for together, and PermissionCallback receives the
            // outcome.
            List<String> list = Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            PermissionCallback permissionCallback = new PermissionCallback(this);
            try {
                d.h.a.h_2 requestListener = new d.h.a.h_2();
                d.h.a.b_2.e.a(permissionCallback, list, requestListener);
            } catch (d_2 exception) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving needs two presses within 2000 ms; the first only shows a toast and sets the
        // flag.
        if (backPressedOnce) {
            navigateTo(null);
        } else {
            Toast.makeText(this, "Press once more to exit", Toast.LENGTH_SHORT).show();
            this.backPressedOnce = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    BorderActivity.this.backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void a(int state) {
        scrollState = state;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // While settling, b(position) sets the final highlight, so offset updates are ignored.
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            return;
        }
        // Highlight the category the pager is moving towards.
        int nextIndex = position;
        // Both branches apply the same rule: once more than half of the next page shows, it
        // becomes the target. With position 2 and offset 0.7 the target is 3; with position 1 and
        // offset 0.3 it stays 1.
        if (position == lastSettledPage) {
            if (positionOffset > 0.5d) {
                nextIndex = position + 1;
            }
        } else if (positionOffset > 0.5d) {
            nextIndex = position + 1;
        }
        // Skipping an unchanged target avoids rebinding the whole category list on every scroll
        // frame.
        if (nextIndex == currentPage) {
            return;
        }
        currentPage = nextIndex;
        scrollCategoryTo(currentPage);
    }

    @Override
    public void b(int position) {
        // The settled page becomes both the highlight and the base for the offset check in the
        // next drag.
        scrollCategoryTo(position);
        currentPage = position;
        lastSettledPage = currentPage;
    }

    @Override
    public void onCategoriesLoaded(List<AssetCategory> cats) {
        // Categories and items arrive through separate callbacks in either order; whichever comes
        // last lets setupViewPager build the views.
        this.borderData.categories = cats;
        setupViewPager();
    }

    @Override
    public void onItemChosen(ItemData item) {
        // applyItem handles the chosen item, and then a fresh interstitial is requested.
        applyItem(item);
        loadInterstitialAd("ADMOB_AD_UNIT_ID_2", "FB_PLACEMENT_ID_3");
    }

    @Override
    public void onIndexSelected(int index) {
        scrollPagerTo(index);
    }

    @Override
    public void onSelected(String assetPath) {
        // A null or empty path is ignored and leaves the sheet as it is.
        if (assetPath == null || assetPath.isEmpty()) {
            return;
        }
        // Without a preview bitmap, the path goes to imageEditor through PathLoadCallback instead
        // of being combined here.
        if(previewBitmap==null)
        {
            this.imageEditor.c.a(new l(this.imageEditor, new PathLoadCallback(this,assetPath)));
        }
        else
        {
            try {
                // The border is decoded with 800 by 800 passed to q.a, then stretched to exactly
                // the preview size whatever its aspect ratio; a 400 by 600 border over an 800 by
                // 600 photo is drawn 800 by 600.
                Bitmap bitmap = q.a(new File(assetPath), 800, 800);
                bitmap = Bitmap.createScaledBitmap(bitmap, previewBitmap.getWidth(), previewBitmap.getHeight(), false);
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                // The result goes into a new bitmap, so previewBitmap stays the plain photo and a
                // later border replaces this one instead of stacking on it.
                Bitmap combined = Bitmap.createBitmap(previewBitmap.getWidth(), previewBitmap.getHeight(), config);
                Canvas canvas = new Canvas(combined);
                Matrix matrix = new Matrix();
                // Rotation 0, scale 1 and translation 0 leave an identity matrix, so the photo is
                // drawn at the origin unchanged.
                matrix.postRotate(0.0f);
                matrix.postScale(1.0f, 1.0f);
                matrix.postTranslate(0.0f, 0.0f);
                canvas.drawBitmap(previewBitmap, matrix, null);
                // The border is drawn second so that it sits on top of the photo.
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                this.editorPreview.getSource().setImageBitmap(combined);
            } catch (NullPointerException e2) {
                e2.printStackTrace();
            }
        }
        // The sheet collapses after any non-empty selection, whichever branch ran.
        this.bottomSheetBehavior.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onAssetsLoaded(List<AssetItem> items) {
        this.borderData.items = items;
        setupViewPager();
    }

    public void scrollPagerTo(int index) {
        // Called when a category is picked, so the pager follows the category list.
        this.borderViewPager.a(index, true);
    }

    public void loadBorders(int type) {
        // While the "db_success" flag in the "com.online assets" preferences is still false,
        // prepareAssets runs before the database is queried.
        SharedPreferences mPref = getSharedPreferences("com.online assets", MODE_PRIVATE);
        boolean isLoaded = mPref.getBoolean("db_success", false);
        if (!isLoaded) {
            prepareAssets();
        }
        AssetDatabase database = AssetDatabase.getInstance(this);
        // This activity is the callback for both loads, so the results arrive in
        // onCategoriesLoaded and onAssetsLoaded.
        database.loadCategories(this, type);
        database.loadAssets(this, type);
    }

    public final void setupViewPager() {
        // Both lists must be present; the first of the two callbacks returns here and the second
        // builds everything.
        if (this.borderData.items == null || this.borderData.categories == null) {
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        this.borderPagerAdapter = new CollectionPagerAdapter(this, this, this, this.borderData);
        this.categoryAdapter = new CategoryAdapter(this, this.borderData.categories);
        this.categoryList.setLayoutManager(new SpeedyLinearLayoutManager(this, SpeedyLinearLayoutManager.HORIZONTAL, false));
        this.categoryList.setHasFixedSize(true);
        // Registers this activity for page events so that scrolling updates the highlight, and
        // selectListener lets a category tap move the pager.
        this.borderViewPager.a(this);
        this.categoryAdapter.selectListener = this;
        this.categoryList.setAdapter(this.categoryAdapter);
        this.borderViewPager.setAdapter(this.borderPagerAdapter);
        a.a.a.a.a_2.a(borderViewPager);
        // A new layout pass lets the sheet measure itself again now that the pager is filled.
        bottomSheet.requestLayout();
    }

    public void scrollCategoryTo(int index) {
        // Sets the highlighted row, rebinds every row so the old highlight is redrawn too, then
        // scrolls the strip so the row is visible.
        this.categoryAdapter.selectedPosition = index;
        this.categoryAdapter.notifyDataSetChanged();
        this.categoryList.smoothScrollToPosition(index);
    }
}
