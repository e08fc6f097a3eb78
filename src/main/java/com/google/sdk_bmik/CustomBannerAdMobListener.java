/*
 * Connects an AdMob banner load to its display. When a load succeeds, it checks that the
 * controller's AdMob handler actually holds an ad. If so, it shows that ad in the given container
 * with the detail's reload time, the fallback action listener and the primary listener. A failed
 * load, or a success with no ad held, reports a plain failure to the primary listener.
 */
package com.google.sdk_bmik;

import android.content.Context;
import android.view.ViewGroup;

import com.meltato.android.sdk.model.dto.AdsDetail;

/**
 * Funnels AdMob load callbacks into the caller-provided {@link AdLoadListener}
 * and, on success, shows the banner with the given {@link AdsDetail}.
 */
public final class CustomBannerAdMobListener implements AdLoadListener {

    public final AdLoadListener listener;
    public final BannerAdsController controller;
    public final Context context;
    public final ViewGroup container;
    public final String key;
    public final String name;
    public final AdsDetail detail;
    /**
     * This listener is only passed on to the show call; nothing in this class calls it directly.
     */
    public final AdActionListener fallbackListener;

    /**
     * Takes the concrete forwarder and secondary listener types but stores them under the
     * AdLoadListener and AdActionListener field types.
     */
    public CustomBannerAdMobListener(PrimaryAdsListenerForwarder listener,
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
    public void onAdFailedToLoad(boolean tracked) {
        AdsLogger.logDebugIfEnabled("BannerAdsController extracted AD_MOB fail");
        AdLoadListener cb = listener;
        // The incoming flag is dropped: the primary listener always receives false here.
        cb.onAdFailedToLoad(false);
    }

    @Override
    public void onAdLoaded(boolean tracked) {
        AdsLogger.logDebugIfEnabled("BannerAdsController extracted AD_MOB loaded");

        AdLoadListener cb = listener;
        // A success is acted on only if the handler still holds an ad; otherwise the caller gets a
        // failure instead of no reply at all.
        if (controller.getAdMobHandler().hasLoadedAd()) {
            AdMobBannerManager admob = controller.getAdMobHandler();
            // A missing reload time becomes 0. For example, a detail with a null reloadTime shows
            // the banner with a reload time of 0.
            Long reloadTime = detail.getReloadTime();
            admob.showBannerAdWithListener(context, container, key, name,
                    reloadTime != null ? reloadTime : 0, detail, fallbackListener, cb);
        } else {
            cb.onAdFailedToLoad(false);
        }
    }
}
