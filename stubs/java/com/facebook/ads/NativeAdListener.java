// Stand-in for the audience network's native ad listener (the stand-in ads never call it).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
