// Stand-in for the audience network's banner view: an empty layout that never loads an ad and
// never calls its listener.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /** Does nothing: the banner never fills. */
    public void loadAd() {
    }

    /**
     * Releases nothing; the audience network's banner frees its ad resources here.
     */
    public void destroy() {
    }
}
