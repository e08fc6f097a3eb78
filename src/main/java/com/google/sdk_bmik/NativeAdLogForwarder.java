package com.google.sdk_bmik;

/**
 * Wraps a FullScreenAdLoadListener so that each load outcome is first written to the debug log
 * with adKey and then passed on with its flag unchanged. A null listener makes this a log-only
 * listener.
 */
public final class NativeAdLogForwarder implements AdLoadListener {

    public final String adKey;

    public final FullScreenAdLoadListener listener;

    public NativeAdLogForwarder(String adKey, FullScreenAdLoadListener fullScreenAdLoadListener) {
        this.adKey = adKey;
        this.listener = fullScreenAdLoadListener;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        // The log line is written first and always, independent of whether a listener is present.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom ga s:" + adKey + ", onAdFailedToLoad");
        FullScreenAdLoadListener fullScreenAdLoadListener = this.listener;
        if (fullScreenAdLoadListener != null) {
            fullScreenAdLoadListener.onAdFailedToLoad(flag);
        }
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom ga s:" + adKey + ", onAdLoaded");
        FullScreenAdLoadListener fullScreenAdLoadListener = this.listener;
        if (fullScreenAdLoadListener != null) {
            fullScreenAdLoadListener.onAdLoaded(flag);
        }
    }
}
