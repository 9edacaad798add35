/*
 * Data for one image ad row. NativeAdsAdapter binds imageRes and title, and compares type with the
 * shared static adType to decide whether to show the icon.
 */
package app.ads;

public class AdItem {
    public final int imageRes;
    public final String title;
    public final int type;
    public final int value;
    public final String link;
    public static int adType;

    public AdItem(int imageRes, String title, int type, int value, String link) {
        this.imageRes = imageRes;
        this.title = title;
        this.type = type;
        this.value = value;
        this.link = link;
    }


}
