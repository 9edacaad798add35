/*
 * Plain holder for one asset row; AssetsAdapter joins thumb and path onto its rootDirectory by
 * plain string concatenation, with no separator added.
 */
package app.asset.store.database.entity;

/**
 * One row of the assets table. thumb and path are file names relative to the folder of the
 * item's type; catType is the id of the item's category.
 */
public class AssetItem {
    public int id;
    public String name;
    public int typeId;
    public int catType;
    public String thumb;
    public String path;
    public long timestamp;

    public AssetItem() {
    }
}
