package com.google.sdk_bmik;

/**
 * Forwards show, show-fail and dismiss to the target with the flag unchanged.
 */
public final class SecondaryBaseAdsListener extends AdsListener {
    public final AdsListenerForwarder target;

    public SecondaryBaseAdsListener(AdsListenerForwarder adsListenerForwarder) {
        this.target = adsListenerForwarder;
    }

    @Override
    public void onAdsShowed(boolean z) {
        this.target.onAdsShowed(z);
    }

    @Override
    public void onAdsShowFail(boolean z) {
        this.target.onAdsShowFail(z);
    }

    @Override
    public void onAdsDismiss(boolean z) {
        this.target.onAdsDismiss(z);
    }

    @Override
    public void onAdsClicked() {
        // Clicks are dropped; this only null-checks the target.
        this.target.getClass();
    }
}
