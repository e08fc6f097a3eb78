/*
 * Logs each load outcome for the second custom-layout native path, tagged "2" in the log, and
 * relays it with its flag unchanged to an optional AdsDisplayConfig.
 */
package com.google.sdk_bmik;

public final class NativeCustomLayoutTwoListener implements AdLoadListener {
    public final String placementName;
    public final AdsDisplayConfig layoutListener;

    public NativeCustomLayoutTwoListener(String placementName, AdsDisplayConfig loadListener) {
        this.placementName = placementName;
        this.layoutListener = loadListener;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        // The log line is written before the null check, so it appears even without a listener.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAdsCustomLayout 2 s:" + this.placementName + ", onAdFailedToLoad");
        AdsDisplayConfig loadListener = this.layoutListener;
        // A null layoutListener makes the failure visible only in the log.
        if (loadListener != null) {
            loadListener.onAdFailedToLoad(flag);
        }
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        // The log line is written first; with a null listener, nothing else happens.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAdsCustomLayout 2 s:" + this.placementName + ", onAdLoaded");
        AdsDisplayConfig loadListener = this.layoutListener;
        if (loadListener != null) {
            loadListener.onAdLoaded(flag);
        }
    }
}
