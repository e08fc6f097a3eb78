/*
 * Connects a GAM banner load to its display. When a load succeeds and the controller's Ad Manager
 * handler holds an ad, it shows that ad through showAdsWithTracking with the stored container,
 * key, name, detail and listeners. Any other outcome ends in onAdFailedToLoad(false) on the
 * primary listener.
 */
package com.google.sdk_bmik;

import android.content.Context;
import android.view.ViewGroup;

import com.meltato.android.sdk.model.dto.AdsDetail;

/**
 * Funnels GAM load callbacks into the caller-provided {@link AdLoadListener}
 * and, on success, shows the banner with the given {@link AdsDetail}.
 */
public final class CustomBannerGamListener implements AdLoadListener {

    public final AdLoadListener listener;
    public final BannerAdsController controller;
    public final Context context;
    public final ViewGroup container;
    public final String key;
    public final String name;
    public final AdsDetail detail;
    /**
     * Handed to the show call as the action listener; this class never calls it itself.
     */
    public final AdActionListener fallbackListener;

    /**
     * The forwarder and secondary listener arrive as concrete types and are kept under their
     * interface and base types.
     */
    public CustomBannerGamListener(PrimaryAdsListenerForwarder listener,
                             BannerAdsController controller,
                             Context context,
                             ViewGroup container,
                             String key,
                             String name,
                             AdsDetail detail,
                             SecondaryBaseAdsListener fallbackListener) {
        this.listener = listener;
        this.controller = controller;
        this.context = context;
        this.container = container;
        this.key = key;
        this.name = name;
        this.detail = detail;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public void onAdLoaded(boolean isLoadFromIclick) {
        AdsLogger.logDebugIfEnabled("BannerAdsController extracted GAM loaded");

        AdLoadListener cb = listener;
        // The handler is checked again on success, so a load callback with no ad held turns into a
        // failure report instead of a show.
        if (controller.getAdManagerHandler().hasLoadedAd()) {
            AdManagerBannerHandler adManager = controller.getAdManagerHandler();
            // A null reload time is shown as 0. For example, a detail without reloadTime passes 0
            // to showAdsWithTracking.
            Long reloadTime = detail.getReloadTime();
            adManager.showAdsWithTracking(context, container, key, name,
                    reloadTime != null ? reloadTime : 0, detail, fallbackListener, cb);
        } else {
            cb.onAdFailedToLoad(false);
        }
    }

    @Override
    public void onAdFailedToLoad(boolean isLoadFromIclick) {
        AdsLogger.logDebugIfEnabled("BannerAdsController extracted GAM fail");
        AdLoadListener cb = listener;
        // The flag from the load is not passed on; the primary listener always receives false.
        cb.onAdFailedToLoad(false);
    }
}
