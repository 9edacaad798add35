/*
 * Single-method listener that is handed the category list of one asset type once it has been
 * loaded.
 */
package app.assets.online.database.callback;

import app.asset.store.database.entity.AssetCategory;

import java.util.List;

/**
 * Receives the categories of one type, on the main thread.
 */
public interface CategoryCallback {
    void onCategoriesLoaded(List<AssetCategory> categories);
}
