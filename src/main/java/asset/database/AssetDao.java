/*
 * Both queries take an asset type number and give a Maybe of a list; AssetDatabase reads them with
 * blockingGet.
 */
package asset.database;

import app.asset.store.database.entity.AssetCategory;
import app.asset.store.database.entity.AssetItem;

import io.reactivex.Maybe;

import java.util.List;

/**
 * Queries of the asset store.
 */
public interface AssetDao {

    Maybe<List<AssetItem>> loadAssetsByType(int type);

    Maybe<List<AssetCategory>> loadCategoriesByType(int type);
}
