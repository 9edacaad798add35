/*
 * Fills an ad row with a Facebook native ad once that ad loads, handing the drawing to the
 * adapter's populateNativeAd. The one-element ads array is shared with the code that created the
 * ad. That lets onError swap a new NativeAd into slot 0 in place, so the creator and this listener
 * keep seeing the same current ad.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class NativeAdLoadListener implements NativeAdListener {
    public final NativeAdsAdapter adapter;
    public final String placementId;
    public final NativeAd[] ads;
    public final NativeAdsAdapter.UnifiedAdHolder holder;

    public NativeAdLoadListener(NativeAdsAdapter adapter, NativeAd[] ads, String placementId, NativeAdsAdapter.UnifiedAdHolder holder) {
        this.adapter = adapter;
        this.ads = ads;
        this.placementId = placementId;
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("TAG", "Native Loaded 1");
        // The identity check accepts only the ad currently held in slot 0, so a load callback from
        // an ad that has since been replaced does not draw into the holder.
        if (ads[0] != null && ads[0] == ad) {
            Log.e("TAG", "Native Loaded 2");
            adapter.populateNativeAd(ads[0], holder);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG", "Native Error " + adError.getErrorMessage() + " code = " + adError.getErrorCode());
        // Retry with a fresh ad for the same placement
        ads[0] = new NativeAd(adapter.context, placementId);
        ads[0].loadAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
