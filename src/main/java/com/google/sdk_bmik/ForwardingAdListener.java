/*
 * Forwards load results to an AdsViewLoadedCallback: a failed load becomes trackShowFail and a
 * loaded ad becomes trackShowed, with the flag unchanged.
 */
package com.google.sdk_bmik;

public final class ForwardingAdListener implements AdLoadListener {
    public final AdsViewLoadedCallback target;

    public ForwardingAdListener(AdsViewLoadedCallback adsViewLoadedCallback) {
        this.target = adsViewLoadedCallback;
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
