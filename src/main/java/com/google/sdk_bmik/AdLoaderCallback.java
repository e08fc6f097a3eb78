/*
 * Handles the outcome of a banner load for one placement. On failure, everything is handed back to
 * the BannerAdsController's extracted method. On success, the ad is shown in the given container
 * through the controller's MAX handler. Every value either path needs is captured at construction
 * in final fields, so the callback can fire later without reading the caller's state.
 */
package com.google.sdk_bmik;

import android.content.Context;
import android.view.ViewGroup;

import com.meltato.android.sdk.model.dto.AdsDetail;

public final class AdLoaderCallback implements AdLoadListener {

    public final BannerAdsController controller;

    public final Context context;

    public final String adId;

    public final SecondaryBaseAdsListener primaryListener;

    public final PrimaryAdsListenerForwarder secondaryListener;

    public final ViewGroup container;

    public final String screenName;

    public final AdsDetail adsDetail;

    public AdLoaderCallback(BannerAdsController controller, Context context, String adId, SecondaryBaseAdsListener primaryListener, PrimaryAdsListenerForwarder secondaryListener, ViewGroup container, String screenName, AdsDetail adsDetail) {
        this.controller = controller;
        this.context = context;
        this.adId = adId;
        this.primaryListener = primaryListener;
        this.secondaryListener = secondaryListener;
        this.container = container;
        this.screenName = screenName;
        this.adsDetail = adsDetail;
    }

    /**
     * The received flag is ignored; the fallback gets the same context, id, both listeners,
     * container and screen, but not the AdsDetail.
     */
    @Override // com.google.sdk_bmik.AdLoadListener
    public final void onAdFailedToLoad(boolean shown) {
        this.controller.extracted(this.context,
                this.adId,
                this.primaryListener,
                this.secondaryListener,
                this.container,
                this.screenName
        );
    }

    /**
     * A null reload time becomes 0L. For example, a detail with reload 30000 passes 30000, and one
     * with no reload passes 0.
     */
    @Override // com.google.sdk_bmik.AdLoadListener
    public final void onAdLoaded(boolean shown) {
        BannerAdsMax maxHandler = this.controller.getAdMaxHandler();
        Context ctx = this.context;
        ViewGroup ctnr = this.container;
        String id = this.adId;
        String scr = this.screenName;
        Long reload = this.adsDetail.getReloadTime();
        maxHandler.showAds(ctx, ctnr, id, scr, reload != null ? reload.longValue() : 0L, this.adsDetail, this.primaryListener, this.secondaryListener);
    }

}
