/*
 * Adapts load results to a HiddenViewAdListener: a failed load is reported as a show failure and a
 * successful load as a show, with the flag passed through unchanged.
 */
package com.google.sdk_bmik;

public final class AdListenerForwarder implements AdLoadListener {
    public final HiddenViewAdListener target;

    public AdListenerForwarder(HiddenViewAdListener hiddenViewAdListener) {
        this.target = hiddenViewAdListener;
    }

    @Override
    public void onAdFailedToLoad(boolean isRequestTimeout) {
        this.target.trackShowFail(isRequestTimeout);
    }

    @Override
    public void onAdLoaded(boolean isCached) {
        this.target.trackShowed(isCached);
    }
}
