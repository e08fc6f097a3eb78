/*
 * Logs each show result of the custom-layout path under the ad key, then forwards it, boolean
 * included, to the display config when one is set.
 */
package com.google.sdk_bmik;

public final class FullScreenLayoutReadyAdMobListener implements AdLoadListener {

    public final String adKey;
    public final AdsDisplayConfig callback;

    public FullScreenLayoutReadyAdMobListener(String adKey, AdsDisplayConfig callback) {
        super();
        this.adKey = adKey;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(boolean value) {
        String key = this.adKey;
        AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAdsCustomLayout s:" + key + ", onAdFailedToLoad");
        // A null config leaves only the log line.
        AdsDisplayConfig target = this.callback;
        if (target != null) {
            target.onAdFailedToLoad(value);
        }

    }

    @Override
    public final void onAdLoaded(boolean value) {
        String key = this.adKey;
        // This log text lacks the 2 used by NativeCustomLayout2Listener, which tells the two show
        // paths apart in logs.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAdsCustomLayout s:" + key + ", onAdLoaded");
        AdsDisplayConfig target = this.callback;
        if (target != null) {
            target.onAdLoaded(value);

        }

    }
}
