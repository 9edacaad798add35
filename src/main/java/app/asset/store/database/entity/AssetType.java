/*
 * Plain holder pairing an asset type id with its name.
 */
package app.asset.store.database.entity;

/**
 * One row of the asset_type table.
 */
public class AssetType {
    public int id;
    public String name;

    public AssetType() {
    }
}
