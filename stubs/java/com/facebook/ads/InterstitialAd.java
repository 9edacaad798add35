// Stand-in for the audience network's interstitial: it never loads, so it is never shown, and
// never calls its listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private AdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /** Does nothing: the ad never fills. */
    public void loadAd() {
    }

    /**
     * Fixed false; the audience network's interstitial returns true once an ad has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing to show; returns false. */
    public boolean show() {
        return false;
    }
}
