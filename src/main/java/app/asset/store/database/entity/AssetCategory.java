/*
 * Plain holder for one category row, whose type field ties it to an asset type; fields are set
 * directly.
 */
package app.asset.store.database.entity;

/**
 * One row of the assets_cat table: a named group of assets of one type.
 */
public class AssetCategory {
    public int id;
    public int type;
    public String name;
    public String path;

    public AssetCategory() {
    }
}
