/*
 * Reports the result of a native preload to an optional CustomSDKAdsListenerAdapter and logs it.
 * It is the final stage after NativePreloadFailListener retries.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

public final class NativePreloadListener implements AdLoadListener {
    public final CustomSDKAdsListenerAdapter listener;

    public NativePreloadListener(CustomSDKAdsListenerAdapter adsListener) {
        this.listener = adsListener;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        CustomSDKAdsListenerAdapter adsListener = this.listener;
        // A null listener leaves only the log entry.
        if (adsListener != null) {
            adsListener.onAdsLoadFail();
        }
        AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAd fail");
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        CustomSDKAdsListenerAdapter adsListener = this.listener;
        // A null listener leaves only the log entry.
        if (adsListener != null) {
            adsListener.onAdsLoaded();
        }
        AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAd1 loaded");
    }
}
