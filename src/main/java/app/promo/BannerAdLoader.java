/*
 * Puts a 50dp-high Facebook Audience Network banner into a given layout and acts as its own
 * listener. It logs load, error and impression events and ignores clicks.
 */
package app.promo;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Random;

public class BannerAdLoader implements AdListener
{
    public Context context;
    public AdView adView;

    public BannerAdLoader(Context ctx)
    {
        new Random();
        context = ctx;
    }

    /**
     * Each call builds a new AdView, adds it to bannerLayout and replaces the adView reference.
     * The listener is attached before loadAd so that no callback is missed.
     */
    public void loadBanner(LinearLayout bannerLayout, String unitId)
    {
        adView = new AdView(context, unitId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(this);
        bannerLayout.addView(adView);
        adView.loadAd();

    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        Log.e("TAG", "Fb banner failed ERROR :" + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        Log.e("TAG", "Fb banner loaded");
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
        Log.e("TAG", "Fb banner impression logged");
    }
}
