package com.google.sdk_bmik;

/**
 * Load listener that writes a debug log line tagged with adKey and then forwards the same outcome
 * and flag to a FullScreenAdLoadListener, if one is set. Its log text contains "ga2", where
 * NativeAdLogForwarder's contains "ga", so log lines show which path produced them.
 */
public final class NativeAdFallbackLogForwarder implements AdLoadListener {

    public final String adKey;

    public final FullScreenAdLoadListener listener;

    public NativeAdFallbackLogForwarder(String adKey, FullScreenAdLoadListener fullScreenAdLoadListener) {
        this.adKey = adKey;
        this.listener = fullScreenAdLoadListener;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        // Logging happens before forwarding, so the line appears even when the listener is null.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom ga2 s:" + this.adKey + ", onAdFailedToLoad");
        FullScreenAdLoadListener fullScreenAdLoadListener = this.listener;
        if (fullScreenAdLoadListener != null) {
            fullScreenAdLoadListener.onAdFailedToLoad(flag);
        }
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom ga2 s:" + this.adKey + ", onAdLoaded");
        FullScreenAdLoadListener fullScreenAdLoadListener = this.listener;
        if (fullScreenAdLoadListener != null) {
            fullScreenAdLoadListener.onAdLoaded(flag);
        }
    }
}
