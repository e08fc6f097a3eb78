/*
 * Logs each load outcome for a custom-layout native placement and relays it, with its flag
 * unchanged, to an optional FullScreenAdLoadListener.
 */
package com.google.sdk_bmik;

public final class NativeCustomLayoutListener implements AdLoadListener {
    public final String placementName;
    public final FullScreenAdLoadListener layoutListener;

    public NativeCustomLayoutListener(String placementName, FullScreenAdLoadListener loadListener) {
        this.placementName = placementName;
        this.layoutListener = loadListener;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        // The log line is written before the null check, so it appears even when no listener was
        // supplied.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAdsCustomLayout s:" + this.placementName + ", onAdFailedToLoad");
        FullScreenAdLoadListener loadListener = this.layoutListener;
        // A null layoutListener makes the failure visible only in the log.
        if (loadListener != null) {
            loadListener.onAdFailedToLoad(flag);
        }
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        // The log line is written first; with a null listener, nothing else happens.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAdsCustomLayout s:" + this.placementName + ", onAdLoaded");
        FullScreenAdLoadListener loadListener = this.layoutListener;
        if (loadListener != null) {
            loadListener.onAdLoaded(flag);
        }
    }
}
