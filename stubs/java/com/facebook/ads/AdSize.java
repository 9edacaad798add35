// Stand-in for the audience network's banner sizes.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /** Height in dp. */
    public final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
