/*
 * Forwards load results to an AdsListenerForwarder: a failure becomes trackShowFail and a success
 * becomes trackShowed, with the flag unchanged.
 */
package com.google.sdk_bmik;

public final class PrimaryAdsListenerForwarder implements AdLoadListener {
    public final AdsListenerForwarder target;

    public PrimaryAdsListenerForwarder(AdsListenerForwarder adsListenerForwarder) {
        this.target = adsListenerForwarder;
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
