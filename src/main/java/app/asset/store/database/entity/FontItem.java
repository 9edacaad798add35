/*
 * Plain holder for one font row, with public fields set directly and no checks.
 */
package app.asset.store.database.entity;

/**
 * One row of the font table.
 */
public class FontItem {
    public int id;
    public String name;
    public String path;
    public String image;
    public long timestamp;

    public FontItem() {
    }
}
