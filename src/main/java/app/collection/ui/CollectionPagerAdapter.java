/*
 * Builds ViewPager pages, each a grid of asset items for one category. Each page gets its own
 * AssetsAdapter that shares this pager's two listeners. The noAssets flag is decided once in the
 * constructor from a stored preference and network state, and from then on every page shows the
 * no-internet layout instead of a grid. instantiateItem returns the page view itself as the key,
 * which isViewFromObject and destroyItem rely on.
 */
package app.collection.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.foto.editor.photoeditor.eddit.photopic.R;

import java.util.ArrayList;

import app.common.data.config.CollectionTypes;
import asset.data.AssetsData;
import app.asset.store.database.entity.AssetItem;
import app.decoration.GridSpacingDecoration;
import app.editor.callback.ItemChosenCallback;
import app.editor.callback.ItemSelectListener;
import app.promo.NetworkUtils;

/**
 * One page per category in collections.categories; each page shows a grid of the assets in
 * collections.items whose catType equals that category's id.
 */
public class CollectionPagerAdapter extends PagerAdapter {

    public Context context;
    public ItemSelectListener clickListener;
    public ItemChosenCallback selectListener;
    public AssetsData collections;
    /**
     * Grid column count; it is used both for the GridLayoutManager and for the cell-width sum, so
     * the two always agree.
     */
    public int columns = 4;
    /**
     * Grid gap in dp, turned into pixels by dpToPx before every use.
     */
    public int spacing = 12;
    public boolean noAssets = false;

    @Override
    public int getCount() {
        // Reports one page even when there are no categories, so the pager always has a page to
        // show.
        return collections.categories.size() == 0 ? 1 : collections.categories.size();
    }

    public CollectionPagerAdapter(Context context, ItemSelectListener clickListener, ItemChosenCallback selectListener, AssetsData collections) {
        this.collections = collections;
        this.context = context;
        this.clickListener = clickListener;
        this.selectListener = selectListener;
        // A missing db_success key reads as false. Since the flag is only set here, a network that
        // comes back later has no effect until a new adapter is made.
        SharedPreferences prefs = context.getSharedPreferences("com.online assets", Context.MODE_PRIVATE);
        boolean dbSuccess = prefs.getBoolean("db_success", false);
        Log.e("TAG", "DB success " + prefs.getBoolean("db_success", false));
        // Without a downloaded database and without network there is nothing to show
        if (!dbSuccess) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Log.e("TAG", "no assets true");
                noAssets = true;
            }
        }
    }

    /**
     * Converts dp to whole pixels with the screen density and rounds to the nearest pixel. For
     * example, 12 dp at density 2.625 gives 31.5, which rounds to 32.
     */
    public final int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Inflates a page without attaching it, then adds it to the container and returns it. The same
     * view serves as the page's key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup page = (ViewGroup) inflater.inflate(R.layout.item_view_pager, container, false);
        if (noAssets) {
            View noInternetAndNoAssetsLayout = page.findViewById(R.id.noInternetAndNoAssetsLayout);
            noInternetAndNoAssetsLayout.setVisibility(View.VISIBLE);
            View viewPagerContainer = page.findViewById(R.id.viewPagerContainer);
            viewPagerContainer.setVisibility(View.GONE);
        } else {
            RecyclerView recyclerView = page.findViewById(R.id.rv);
            GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
            ArrayList<AssetItem> assets = new ArrayList<>();

            // Scans every item for each page, keeping those whose catType equals the id of the
            // category at this position. The order of items is kept.
            for (AssetItem i :
                    collections.items) {
                if (i.catType == collections.categories.get(position).id) {
                    assets.add(i);
                }
            }

            // The first matching asset decides the type for the whole page. An empty page falls
            // back to 0.
            int assetType = assets.isEmpty() ? 0 : assets.get(0).typeId;
            final TextView title = page.findViewById(R.id.collectionTitle);
            final TextView subTitle = page.findViewById(R.id.collectionSubTitle);
            // Title and count appear only for collections of type CollectionTypes.STICKER; other types
            // hide both views.
            if (assetType == CollectionTypes.STICKER) {
                title.setText("" + collections.categories.get(position).name);
                subTitle.setText("Collection of " + assets.size());
            } else {
                title.setVisibility(View.GONE);
                subTitle.setVisibility(View.GONE);
            }

            String rootParentDirectory = "";
            // A type that matches none of the four cases keeps the initial value, so no folder is
            // chosen.
            switch (assetType) {
                case CollectionTypes.BORDER:
                    rootParentDirectory = CollectionTypes.borderFolder;
                    break;
                case CollectionTypes.FRAME:
                    rootParentDirectory = CollectionTypes.frameFolder;
                    break;
                case CollectionTypes.OVERLAY:
                    rootParentDirectory = CollectionTypes.overlayFolder;
                    break;
                case CollectionTypes.STICKER:
                    rootParentDirectory = CollectionTypes.stickerFolder;
                    break;
            }
            Log.e("TAG", "Inside ViewPager adapter");
            AssetsAdapter adapter = new AssetsAdapter(context, clickListener, selectListener, assets, rootParentDirectory);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The context must be an Activity, because the window manager is read from it to get
            // the screen size.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            Log.e("Width", "" + width);
            Log.e("height", "" + height);

            // Splits the width left after the gaps among the columns. With a width of 1080, 4
            // columns and 12 dp at density 3 (36 px), that is (1080 - 5 * 36) / 4 = 225.
            int cellWidth = (width - ((columns + 1) * dpToPx(spacing))) / columns;
            // The true flag is passed with the pixel spacing; the cell width is the same value
            // computed just above.
            recyclerView.addItemDecoration(new GridSpacingDecoration(cellWidth, columns, dpToPx(spacing), true));
            recyclerView.setAdapter(adapter);
            Log.e("TAG", "recycler view Height" + recyclerView.getHeight());
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
