/*
 * Continues a banner request once the AdMob attempt reports back. A load shows the banner through
 * the controller's AdMob handler, and a failure logs a debug line and hands the captured context,
 * name, listeners, container and placement to the controller's extracted method. The callback
 * holds no mutable state. It only carries the values captured when it was created, so both
 * outcomes act on the same container and listeners.
 */
package com.google.sdk_bmik;

import android.content.Context;
import android.view.ViewGroup;

import com.meltato.android.sdk.model.dto.AdsDetail;

/**
 * Callback hasil pemuatan banner.
 *
 * <p>Pada {@link #onAdLoaded}: tampilkan banner via AdMob handler.
 * Pada {@link #onAdFailedToLoad}: fallback ke {@link BannerAdsController#extracted}.
 */
public final class BannerAdLoadCallback implements AdLoadListener {

    public final BannerAdsController controller;
    public final Context context;
    public final String adsName;
    public final SecondaryBaseAdsListener secondaryListener;
    public final PrimaryAdsListenerForwarder primaryListener;
    public final ViewGroup container;
    public final String placement;
    public final AdsDetail detail;

    public BannerAdLoadCallback(
            BannerAdsController controller,
            Context context,
            String adsName,
            SecondaryBaseAdsListener secondaryListener,
            PrimaryAdsListenerForwarder primaryListener,
            ViewGroup container,
            String placement,
            AdsDetail detail) {
        this.controller = controller;
        this.context = context;
        this.adsName = adsName;
        this.secondaryListener = secondaryListener;
        this.primaryListener = primaryListener;
        this.container = container;
        this.placement = placement;
        this.detail = detail;
    }

    @Override
    public void onAdLoaded(boolean flag) {
        // A missing reload time becomes 0L, while a null detail would throw here. The listeners go
        // in secondary then primary order, matching the handler's parameters.
        controller.getAdMobHandler().showBannerAdWithListener(
                context,
                container,
                adsName,
                placement,
                detail.getReloadTime() != null ? detail.getReloadTime() : 0L,
                detail,
                secondaryListener, primaryListener);
    }

    @Override
    public void onAdFailedToLoad(boolean flag) {
        // Logged only when debug logging is enabled, and always before the fallback starts.
        AdsLogger.logDebugIfEnabled("BannerAdsController AD_MOB fail 1");
        // The detail is not passed on, so the fallback works from the name and placement alone.
        controller.extracted(context, adsName,
                secondaryListener, primaryListener,
                container, placement);
    }
}
