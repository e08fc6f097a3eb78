package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

/**
 * Final stage of a native preload. It tells the SDK listener adapter, if any, whether loading
 * failed or succeeded, then logs the outcome; the flag is ignored. It is installed by
 * NativePreloadFallbackListener for the fallback load.
 */
public final class NativeAdPreloadListener implements AdLoadListener {
    public final CustomSDKAdsListenerAdapter adapter;

    public NativeAdPreloadListener(CustomSDKAdsListenerAdapter customSDKAdsListenerAdapter) {
        this.adapter = customSDKAdsListenerAdapter;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        CustomSDKAdsListenerAdapter customSDKAdsListenerAdapter = this.adapter;
        if (customSDKAdsListenerAdapter != null) {
            customSDKAdsListenerAdapter.onAdsLoadFail();
        }
        // Logged after the adapter call, so the adapter has been told before this line appears.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAd fail");
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        CustomSDKAdsListenerAdapter customSDKAdsListenerAdapter = this.adapter;
        if (customSDKAdsListenerAdapter != null) {
            customSDKAdsListenerAdapter.onAdsLoaded();
        }
        AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAd1 loaded");
    }
}
