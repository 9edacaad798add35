/*
 * Binds one list of mixed objects to a RecyclerView with two row kinds: ad rows, picked by the
 * runtime class of the entry, and image rows built from AdItem. Binding an ad row either schedules
 * its removal or, when loadAds is set, attaches two listeners to a loader builder. One listener
 * fills the row through populateUnifiedAd; the other starts a Facebook NativeAd that
 * NativeAdLoadListener later passes to populateNativeAd. Image rows show an AdItem's picture and
 * title, and their clicks go to the AdClickListener. The items list, context and listener are
 * shared by the adapter, its inner holders and NativeAdLoadListener.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.foto.editor.photoeditor.eddit.photopic.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.f.b.a.a.n.j_2;
import d.f.b.a.e.o.q;
import d.f.b.a.h.a.ku1;
import d.f.b.a.h.a.kv1;
import d.f.b.a.h.a.p1;
import d.f.b.a.h.a.r;
import d.f.b.a.h.a.rv1;
import d.f.b.a.h.a.w7;
import d.f.b.a.h.a.y1;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Also read by NativeAdLoadListener when it builds a replacement Facebook ad.
     */
    public Context context;
    public AdClickListener listener;
    /**
     * The same list object the caller passed in. Ad rows are removed from it directly, so any
     * other holder of this list sees those removals too.
     */
    public ArrayList<Object> items;
    /**
     * While false, ad rows are removed right after they are bound and no ad is requested.
     */
    public boolean loadAds = false;
    /**
     * Static, so the value is shared by every adapter instance. Every non-ad row uses view type 1,
     * so the two must differ.
     */
    public static int viewTypeAd = 0;

    public NativeAdsAdapter(ArrayList<Object> items, Context context, AdClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    /**
     * Holds both ad presentations for one row: the container used for Facebook ads and the
     * UnifiedNativeAdView used by populateUnifiedAd.
     */
    public class UnifiedAdHolder extends RecyclerView.ViewHolder {
        public TextView loadingText;
        public NativeAdLayout adContainer;
        public UnifiedNativeAdView adView;

        public UnifiedAdHolder(View itemView) {
            super(itemView);
            loadingText = itemView.findViewById(R.id.native_loading_text);
            adContainer = itemView.findViewById(R.id.native_ad_container);
            adView = itemView.findViewById(R.id.native_ad_view);
            // Each asset view is registered with the UnifiedNativeAdView once per holder, so
            // populateUnifiedAd can fetch it back through the matching getter. The layout must
            // contain every one of these ids.
            adView.setMediaView(adView.findViewById(R.id.ad_media));

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }
    }

    /**
     * Called from NativeAdLoadListener.onAdLoaded when the Facebook ad in its slot finishes
     * loading. It inflates a fresh ad layout into the holder's container, fills it with the ad's
     * texts and registers it for clicks.
     */
    public final void populateNativeAd(NativeAd nativeAd, UnifiedAdHolder holder) {
        // Detaches the ad from any views it was registered with before, so the registration at the
        // end of this method can succeed.
        nativeAd.unregisterView();
        holder.loadingText.setVisibility(View.GONE);
        NativeAdLayout adContainer = holder.adContainer;

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated against the container without being attached, so it gets the
        // container's layout params; it is then added explicitly.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ads_layout, adContainer, false);
        adContainer.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adContainer);
        // The choices container is cleared before the AdOptionsView is put first, so only one
        // options view is ever in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the media and icon views
        // are passed separately for the ad to draw into.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
        Log.e("TAG", "Native Populated");
    }


    /**
     * Entries that are j_2 or UnifiedNativeAdView instances are ad rows; every other entry gets
     * type 1. onBindViewHolder then casts those to AdItem, so any non-ad entry must be an AdItem.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        if (object instanceof j_2) {
            return viewTypeAd;
        } else if (object instanceof UnifiedNativeAdView) {
            return viewTypeAd;
        } else
            return 1;
    }

    /**
     * Any view type other than viewTypeAd gets the image layout, so this holder choice matches the
     * casts in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeAd) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new UnifiedAdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_image, parent, false);
            return new ImageAdHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the current entry rather than read from the holder. This
        // works because the holder was created for that same entry's type.
        int viewType = getItemViewType(position);
        if (viewType == viewTypeAd) {
            if (!loadAds) {
                // The row is removed once the layout pass that binds it is over, since the list may
                // not change during it, and the full refresh rebinds every remaining row.
                final Object adRow = items.get(position);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        items.remove(adRow);
                        notifyDataSetChanged();
                    }
                });
                return;
            }
            q.a(context, "context cannot be null");
            // A fresh builder is made on every bind of an ad row. Each rebind, such as scrolling
            // back or the full refresh after a removal, therefore starts a new request.
            rv1 loaderBuilder = kv1.i.b.a(context, "ca-app-pub-3940256099942544/1044960110", new w7());
            j_2.b_2 listener = new j_2.b_2() {
                @Override
                public void a(j_2 unifiedNativeAd) {
                    // The holder is captured, so the loaded ad fills this view holder at whatever
                    // position it is bound to when the ad arrives. The cast holds because ad rows
                    // always get a UnifiedAdHolder.
                    populateUnifiedAd(unifiedNativeAd, (UnifiedAdHolder) holder);
                }
            };
            try {
                loaderBuilder.a(new y1(listener));
            } catch (RemoteException e) {
                q.d("Failed to add google native ad listener", e);
            }

            // When the Google ad fails, fall back to a Facebook native ad
            d.f.b.a.a.b_2 adListener = new d.f.b.a.a.b_2() {
                @Override
                public void a(int errorCode) {
                    // A new one-element array is made for each fallback, so each failed row gets
                    // its own slot that its NativeAdLoadListener can refill on error.
                    NativeAd nativeAd = new NativeAd(context, "YOUR_FACEBOOK_PLACEMENT_ID");
                    final NativeAd[] ad = {nativeAd};
                    ad[0].setAdListener(new NativeAdLoadListener(NativeAdsAdapter.this, ad, "YOUR_FACEBOOK_PLACEMENT_ID", (UnifiedAdHolder) holder));
                    ad[0].loadAd();
                }
            };
            try {
                loaderBuilder.a(new ku1(adListener));
            } catch (RemoteException e) {
                q.d("Failed to set AdListener.", e);
            }

            d.f.b.a.a.c_2 adLoader;
            try {
                // The loader is built only after both listeners are attached to the builder, so a
                // listener attached afterwards would not take part.
                adLoader = new d.f.b.a.a.c_2(context, loaderBuilder.Q0());
            } catch (RemoteException e) {
                q.c("Failed to build AdLoader.", e);
                adLoader = null;
            }
            adLoader.a(new d.f.b.a.a.d_2.a_2().a());
        } else if (viewType == 1) {
            // The cast relies on getItemViewType having returned 1 only for entries that are not
            // ad objects.
            AdItem ad = (AdItem) items.get(position);
            ImageAdHolder imageHolder = (ImageAdHolder) holder;
            Log.e("NATIVE ADS ADAPTER", "loading the image");
            imageHolder.imageView.setImageResource(ad.imageRes);
            imageHolder.titleView.setText(ad.title);
            // The icon shows only when the row's type equals the static AdItem.adType. For
            // example, with adType 2 only rows of type 2 show it, and others hide it with GONE.
            if (ad.type == AdItem.adType)
                imageHolder.iconView.setVisibility(View.VISIBLE);
            else
                imageHolder.iconView.setVisibility(View.GONE);
        }
        Log.e("NATIVE ADS ADAPTER", "holder class " + holder.getClass());
    }


    /**
     * Fills the holder's UnifiedNativeAdView from a loaded ad. It always sets the headline, body
     * and call to action. The icon, price, store, star rating and advertiser are each set when
     * present, or made INVISIBLE when absent so the layout keeps their space.
     */
    public final void populateUnifiedAd(j_2 unifiedNativeAd, UnifiedAdHolder holder) {
        holder.loadingText.setVisibility(View.GONE);
        UnifiedNativeAdView uad = holder.adView;
        uad.setVisibility(View.VISIBLE);
        ((TextView) uad.getHeadlineView()).setText(unifiedNativeAd.b());
        TextView bodyView = (TextView) uad.getBodyView();
        // The ad is cast to p1 to read the body, call to action and icon through its fields, so
        // any ad passed here must be a p1.
        p1 adImpl = (p1) unifiedNativeAd;
        String callToAction = null;
        String body;
        try {
            // A RemoteException is logged and leaves body null, so the body view is still set
            // rather than keeping text from a previous ad.
            body = adImpl.a.u();
        } catch (RemoteException e) {
            q.c("", e);
            body = null;
        }
        bodyView.setText(body);
        Button callToActionView = (Button) uad.getCallToActionView();
        try {
            // callToAction starts as null, so a failed read still sets the button from null
            // instead of keeping old text.
            callToAction = adImpl.a.v();
        } catch (RemoteException e) {
            q.c("", e);
        }
        callToActionView.setText(callToAction);
        r icon = adImpl.c;
        // With no icon, INVISIBLE hides any drawable left from a previous bind of this holder
        // while keeping its space.
        if (icon == null) {
            uad.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) uad.getIconView()).setImageDrawable(icon.b);
            uad.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.c() == null) {
            uad.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            uad.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) uad.getPriceView()).setText(unifiedNativeAd.c());
        }

        if (unifiedNativeAd.e() == null) {
            uad.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            uad.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) uad.getStoreView()).setText(unifiedNativeAd.e());
        }

        if (unifiedNativeAd.d() == null) {
            uad.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) uad.getStarRatingView())
                    .setRating(unifiedNativeAd.d().floatValue());
            uad.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.a() == null) {
            uad.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) uad.getAdvertiserView()).setText(unifiedNativeAd.a());
            uad.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The ad is handed to the view last, after every asset view has been filled.
        uad.setNativeAd(unifiedNativeAd);
    }


    /**
     * A non-static inner class, so its click handler reads the adapter's current items and
     * listener at the moment of the click.
     */
    public class ImageAdHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public ImageView iconView;

        public ImageAdHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.nativeimage);
            titleView = itemView.findViewById(R.id.nativeTitle);
            iconView = itemView.findViewById(R.id.nativeAdIcon);
            // Type 1 passes value as a position and other types open link; rows that are not
            // AdItem, or no longer in the list, ignore clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so removals
                    // of ad rows above do not make clicks hit the wrong entry.
                    int i = getAdapterPosition();
                    if (i != RecyclerView.NO_POSITION && items.get(i) instanceof AdItem) {
                        AdItem ad = (AdItem) items.get(i);
                        if (ad.type == 1) {
                            listener.onPositionClicked(ad.value);
                        } else {
                            listener.onLinkOpened(ad.link);
                        }
                    }
                }
            });
        }

    }

    /**
     * Counts every entry, ad rows included. Ad rows removed by a posted task still count until
     * that task runs.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }


}
