/*
 * Screen for placing stickers on a photo. It decodes the image from the launching intent into a
 * mutable bitmap shown in the editor view, then starts loading sticker assets and their
 * categories, passing itself as the callback. A bottom sheet holds a ViewPager of asset pages
 * above a horizontal category strip; scrolling the pages highlights the matching category, and
 * picking an index moves the pager. Choosing a sticker path decodes it, hands it to the editor and
 * collapses the sheet, while the save button starts a storage-permission request. The pager and
 * strip are wired only once both the item list and the category list have arrived.
 */
package com.lanrotor.photoeditor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import a.a.a.a.a_2;

import app.common.data.config.CollectionTypes;
import asset.database.AssetDatabase;
import app.assets.online.database.callback.AssetsCallback;
import app.assets.online.database.callback.CategoryCallback;
import app.asset.store.database.entity.AssetCategory;
import app.asset.store.database.entity.AssetItem;
import asset.data.AssetsData;
import app.collection.ui.CategoryAdapter;
import app.collection.ui.CollectionPagerAdapter;
import app.base.AddAssetsClickListener;
import app.base.ArrowRotateCallback;
import app.base.BaseActivity;
import app.base.PermissionCallback;
import app.editor.callback.IndexCallback;
import app.editor.callback.ItemChosenCallback;
import app.editor.callback.ItemSelectListener;
import app.editor.callback.ItemData;
import app.promo.DialogHelper;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.decoration.SpeedyLinearLayoutManager;

import d.e.b.a.a.g.c_2;
import d.f.b.a.e.o.q;
import d.h.a.b_2;
import d.h.a.d_2;
import d.h.a.f_2;
import d.h.a.g_2;
import d.h.a.h_2;

import f.a.a.i_2;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerActivity extends BaseActivity
    implements View.OnClickListener,
        AssetsCallback,
        CategoryCallback,
        ItemChosenCallback,
        ItemSelectListener,
        ViewPager.j_2,
        IndexCallback {
  private PhotoEditorView photoEditorView;
  Bitmap currBitmap = null;
  private ProgressBar assetsProgress;
  private CollectionPagerAdapter pagerAdapter;
  private ViewPager assetsViewPager;
  /**
   * Last state passed to a(int); scroll updates are ignored while it equals SCROLL_STATE_SETTLING.
   */
  private int scrollState;
  /**
   * Page last passed to b(int), i.e. the position the pager settled on.
   */
  private int settledPosition;
  private CategoryAdapter categoryAdapter;
  private RecyclerView categoryList;
  private ViewPagerBottomSheetBehavior bottomSheetBehavior;
  private View bottomSheetView;
  private AssetsData assetsData;
  public i_2 photoEditor;
  /**
   * Page whose category is highlighted; the scroll callback compares against it so selectCategory
   * runs only on a change.
   */
  private int currentPosition;
  private Uri uri;
  /**
   * Set by a back press with the sheet not expanded and cleared 2000 ms later; a second press
   * while set leaves the screen.
   */
  private boolean doubleBackToExitPressedOnce = false;


  private int currentState = ViewPagerBottomSheetBehavior.STATE_COLLAPSED;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // getData returns null when the intent carries no data; the value is used below to decode the
    // photo.
    uri = intent.getData();
    setContentView(R.layout.activity_sticker);
    loadBannerAd("FACEBOOK_PLACEMENT_ID_1");
    loadInterstitialAd("ADMOB_AD_UNIT_ID", "FACEBOOK_PLACEMENT_ID_2");

    findViewById(R.id.save).setOnClickListener(this);
    Log.e("TAG", "Inside setUpButtomSheet");

    assetsData = new AssetsData();
    Log.e("TAG", "Init binded data");

    bottomSheetView = findViewById(R.id.bottom_sheet_sticker);
    Log.e("TAG", "bottom sheet handler done");

    bottomSheetBehavior = ViewPagerBottomSheetBehavior.b(bottomSheetView);
    Log.e("TAG", "init bottomsheetbehaviour");

    bottomSheetBehavior.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
    bottomSheetBehavior.b(DialogHelper.dpToPx(this, 48));

    Log.e("TAG", "setpeek height");

    final ImageView addArrowImageView = findViewById(R.id.iv_add_arrow);
    // Turns the arrow half a turn about its own centre (pivot 0.5, 0.5 relative to itself) in 200
    // ms at constant speed.
    final RotateAnimation rotationToTop =
            new RotateAnimation(
                    0,
                    180,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f);
    rotationToTop.setDuration(200);
    rotationToTop.setInterpolator(new LinearInterpolator());

    bottomSheetBehavior.a(
            new ArrowRotateCallback(this, rotationToTop, addArrowImageView));

    assetsViewPager = findViewById(R.id.assets_view_pager);
    Log.e("TAG", "view pager handler done");

    // Keeps up to 10 pages on each side of the current one alive, so swiping through asset pages
    // does not rebuild them.
    assetsViewPager.setOffscreenPageLimit(10);
    Log.e("TAG", "offscreen page limit set");

    a_2.a(assetsViewPager);

    Log.e("TAG", "Bottom sheet Utils");

    categoryList = findViewById(R.id.assets_preview_cat);
    assetsProgress = findViewById(R.id.assets_progress);

    c_2 circularProgressDrawable = new c_2();
    assetsProgress.setIndeterminateDrawable(circularProgressDrawable);

    final RelativeLayout assetAddView = findViewById(R.id.assets_layout_add);
    assetAddView.setOnClickListener(new AddAssetsClickListener(this));

    loadAssetsForType(CollectionTypes.STICKER);
    photoEditorView = findViewById(R.id.editor_preview);

    i_2.c_2 photoEditorBuilder =
            new i_2.c_2(this, photoEditorView);
    photoEditorBuilder.h = true;
    photoEditor = photoEditorBuilder.a();

    try {
      // The decoded bitmap is copied to a mutable ARGB_8888 bitmap before the source is recycled,
      // so the view holds a bitmap that stays valid; memory briefly holds both.
      Bitmap temp = q.a(this, uri, 800);
      currBitmap = temp.copy(Bitmap.Config.ARGB_8888, true);
      photoEditorView.getSource().setImageBitmap(currBitmap);
      temp.recycle();
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      System.gc();
      finish();
    }
  }


  public void setCurrentPage(int index) {
    assetsViewPager.a(index, true);
  }

  public void loadAssetsForType(int type) {
    // db_success defaults to false, so prepareAssets runs on every call until something stores
    // true under that key.
    SharedPreferences pref = getSharedPreferences("com.online assets", MODE_PRIVATE);
    boolean success_db = pref.getBoolean("db_success", false);
    if (!success_db) {
      prepareAssets();
    }
    // The activity implements AssetsCallback and CategoryCallback; its onAssetsLoaded and
    // onCategoriesLoaded store each list and call setupAssetViews.
    AssetDatabase assetLoader = AssetDatabase.getInstance(this);
    assetLoader.loadAssets(this, type);

    assetLoader.loadAssets(this, type);
    assetLoader.loadCategories(this, type);
  }

  /**
   * categoryAdapter is assigned only in setupAssetViews, so this must not run before both lists
   * have arrived.
   */
  public void selectCategory(int index) {
    categoryAdapter.selectedPosition = index;
    categoryAdapter.notifyDataSetChanged();
    categoryList.smoothScrollToPosition(index);
  }

  @Override
  public void onClick(View mView) {
    switch (mView.getId()) {
      case R.id.save:
        // The instance kept in the static field b_2.e is reused: the first click creates and
        // stores it, later clicks pass this activity to the cached one through a(this).
        f_2 permissionInstance = b_2.e;
        if (permissionInstance == null) {
          d.h.a.a_2 permissionService = new d.h.a.a_2();
          g_2 intentProvider = new g_2();
          permissionInstance = new f_2(this, permissionService, intentProvider);
          b_2.e = permissionInstance;
        } else {
          permissionInstance.a(this);
        }
        // Read and write storage permissions are requested together, with results going to a
        // PermissionCallback built on this activity.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionCallback permissionCallback = new PermissionCallback(this);
        try {
          h_2 callbackThread = new h_2();
          b_2.e.a(permissionCallback, permissions, callbackThread);
        } catch (d_2 e) {
          Toast.makeText(this, "Error occured", Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  private void setupAssetViews() {
    // Joins the two loads: whichever list arrives second passes this check and builds the
    // adapters. Example: categories arriving first leave items null and return; items arriving
    // next build everything. A later reload of either list rebuilds both adapters.
    if (assetsData.items != null && assetsData.categories != null) {
      assetsProgress.setVisibility(View.GONE);
      Log.e("Tag", "Setting ViewPager");

      pagerAdapter = new CollectionPagerAdapter(this, this, this, assetsData);

      categoryAdapter = new CategoryAdapter(this, assetsData.categories);
      categoryList.setLayoutManager(new SpeedyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      categoryList.setHasFixedSize(true);
      assetsViewPager.a(this);
      categoryAdapter.selectListener = this;
      categoryList.setAdapter(categoryAdapter);
      assetsViewPager.setAdapter(pagerAdapter);
      a_2.a(assetsViewPager);
      bottomSheetView.requestLayout();
    }
  }

  @Override
  public void a(int state) {
    // Only the state is stored; the scroll callback below reads it to skip updates during
    // settling.
    scrollState = state;
  }

  @Override
  public void a(int position, float positionOffset, int positionOffsetPixels) {
    // An offset past 0.5 means more than half of the next page shows, so position + 1 counts as
    // current. Example: position 2 at offset 0.7 sets currentPosition to 3 and selects category 3;
    // a following call at 0.8 finds 3 already current and returns early, so the strip redraws only
    // on a change.
    if (scrollState != ViewPager.SCROLL_STATE_SETTLING) {
      if (position == settledPosition) {
        if (positionOffset > 0.5) {
          if (position+1 != currentPosition) {
            currentPosition = position + 1;
          } else {
            return;
          }
        } else {
          if (position != currentPosition) {
            currentPosition = position;
          } else {
            return;
          }
        }
      } else {
        if (positionOffset > 0.5) {
          if (position + 1 != currentPosition) {
            currentPosition = position + 1;
          } else {
            return;
          }
        } else {
          if (position != currentPosition) {
            currentPosition = position;
          } else {
            return;
          }
        }
      }
      selectCategory(currentPosition);
    }
  }

  @Override
  public void onItemChosen(ItemData item) {
    applyItem(item);
    // After each chosen item the interstitial is loaded again with the same ids used in onCreate.
    loadInterstitialAd("ADMOB_AD_UNIT_ID", "FACEBOOK_PLACEMENT_ID_2");

  }

  @Override
  public void onCategoriesLoaded(List<AssetCategory> categories) {
    assetsData.categories = categories;
    setupAssetViews();
  }

  @Override
  public void b(int position) {
    selectCategory(position);
    settledPosition = position;
    currentPosition = position;
  }

  @Override
  public void onAssetsLoaded(List<AssetItem> items) {
    assetsData.items = items;
    setupAssetViews();
  }

  @Override
  public void onSelected(String path) {
    // The sticker file is decoded with the arguments 200 and 200 before going to the editor; the
    // sheet then collapses to uncover the photo.
    Bitmap bitmap = q.a(new File(path), 200, 200);
    photoEditor.a(bitmap);
    bottomSheetBehavior.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);

  }

  @Override
  public void onIndexSelected(int index) {
    setCurrentPage(index);
  }

  public void openShareScreen(String sourceImage) {
    // The string becomes the intent data; this activity finishes after navigating, so back does
    // not return to it.
    Uri source = Uri.parse(sourceImage);
    Intent intent = new Intent(this, ShareActivity.class);
    intent.setData(source);
    navigateTo(intent);
    finish();
  }

  /**
   * Back works in three ways. A second press within 2000 ms leaves through navigateTo. An
   * expanded sheet only collapses. Any other press arms the exit window and shows a hint.
   */
  @Override
  public void onBackPressed() {

    if (doubleBackToExitPressedOnce) {
      navigateTo(null);
      return;
    } else if (bottomSheetBehavior.g() == ViewPagerBottomSheetBehavior
            .STATE_EXPANDED) {
      // An expanded sheet consumes the press without arming the exit window.
      bottomSheetBehavior.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);

    } else {
      Toast.makeText(this, "Press once more to exit", Toast.LENGTH_SHORT).show();
      doubleBackToExitPressedOnce = true;
      // new Handler() binds to the calling thread's looper, the main thread here, so the reset
      // runs on the thread that reads the flag.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          doubleBackToExitPressedOnce = false;
        }
      }, 2000);
    }
  }

}
