/*
 * Single-method listener that is handed the list of asset items of one type once they are loaded.
 */
package app.assets.online.database.callback;

import app.asset.store.database.entity.AssetItem;

import java.util.List;

/**
 * Receives the assets of one type, on the main thread.
 */
public interface AssetsCallback {
    void onAssetsLoaded(List<AssetItem> items);
}
