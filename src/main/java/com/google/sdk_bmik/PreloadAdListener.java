/*
 * Forwards preload outcomes to an optional ads listener and logs them; a null adsListener leaves
 * only the log lines, and fromFloorDetail is ignored on both paths.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

public final class PreloadAdListener implements AdLoadListener {
    public final CustomSDKAdsListenerAdapter adsListener;

    public PreloadAdListener(CustomSDKAdsListenerAdapter adsListener) {
        this.adsListener = adsListener;
    }

    @Override
    public void onAdLoaded(boolean fromFloorDetail) {
        if (this.adsListener != null) {
            this.adsListener.onAdsLoaded();
        }
        // On success the log comes after the listener is notified, whereas the failure path logs
        // first.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAd2 loaded");
    }

    @Override
    public void onAdFailedToLoad(boolean fromFloorDetail) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAd fail0");
        CustomSDKAdsListenerAdapter listener = this.adsListener;
        if (listener != null) {
            listener.onAdsLoadFail();
        }
    }
}
