/*
 * A plain holder with no behaviour; callers read and assign both public lists directly.
 */
package asset.data;

import app.asset.store.database.entity.AssetCategory;
import app.asset.store.database.entity.AssetItem;

import java.util.List;

/**
 * The categories and items of one asset type; each list stays null until it has been loaded.
 */
public class AssetsData {
    public List<AssetCategory> categories;
    public List<AssetItem> items;
}
