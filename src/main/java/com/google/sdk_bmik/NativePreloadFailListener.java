/*
 * Handles the first native preload attempt. On failure it starts a second load through
 * loadDefaultAd2 on the AdMob source, so adsListener learns the outcome only from that second
 * attempt via NativePreloadListener. On success it reports onAdsLoaded directly.
 */
package com.google.sdk_bmik;

import android.content.Context;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

public final class NativePreloadFailListener implements AdLoadListener {
    public final NativeAdsController adsController;
    public final Context context;
    public final AdsListenerAdapter preloadHolder;
    public final CustomSDKAdsListenerAdapter adsListener;

    public NativePreloadFailListener(NativeAdsController nativeAdsController, Context context, AdsListenerAdapter listenerAdapter, CustomSDKAdsListenerAdapter adsListener) {
        this.adsController = nativeAdsController;
        this.context = context;
        this.preloadHolder = listenerAdapter;
        this.adsListener = adsListener;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAd fail0");
        // adsListener is not told about this first failure. It is wrapped in a new
        // NativePreloadListener, which reports success or failure of the retry.
        this.adsController.getAdmobAds().loadDefaultAd2(this.context, this.preloadHolder, new NativePreloadListener(this.adsListener));
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        CustomSDKAdsListenerAdapter listener = this.adsListener;
        // adsListener may be null. The success is then only logged.
        if (listener != null) {
            listener.onAdsLoaded();
        }
        AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAd2 loaded");
    }
}
