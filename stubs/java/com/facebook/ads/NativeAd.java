// Stand-in for the audience network's native ad: it never loads, never calls its listener, and
// has no content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        listener = adListener;
    }

    /** Does nothing: the ad never fills. */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void unregisterView() {
    }

    /**
     * Registers nothing; the audience network's native ad ties these views to the ad for click and
     * impression tracking.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
