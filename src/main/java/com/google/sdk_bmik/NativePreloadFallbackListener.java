package com.google.sdk_bmik;

import android.content.Context;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

/**
 * Two-stage native preload listener. A successful first load is reported to the adapter directly.
 * On failure it starts a second load through the controller's getManagerAds().loadDefaultAd3,
 * using loaderHolder, and lets NativeAdPreloadListener report that load's outcome to the same
 * adapter.
 */
public final class NativePreloadFallbackListener implements AdLoadListener {

    public final NativeAdsController nativeAdManager;

    public final Context context;

    public final NativeAdDelegateListener loaderHolder;

    public final CustomSDKAdsListenerAdapter adapter;

    public NativePreloadFallbackListener(NativeAdsController nativeAdsController, Context context,
                                       NativeAdDelegateListener nativeAdDelegateListener, CustomSDKAdsListenerAdapter customSDKAdsListenerAdapter) {
        this.nativeAdManager = nativeAdsController;
        this.context = context;
        this.loaderHolder = nativeAdDelegateListener;
        this.adapter = customSDKAdsListenerAdapter;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        // A first-stage failure is never reported to the adapter; only the second load's result
        // reaches it.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAd fail0");
        nativeAdManager.getManagerAds().loadDefaultAd3(this.context, this.loaderHolder, new NativeAdPreloadListener(this.adapter));
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        CustomSDKAdsListenerAdapter customSDKAdsListenerAdapter = this.adapter;
        if (customSDKAdsListenerAdapter != null) {
            customSDKAdsListenerAdapter.onAdsLoaded();
        }
        // This message differs from NativeAdPreloadListener's, so the log shows which stage
        // succeeded.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAd2 loaded");
    }
}
