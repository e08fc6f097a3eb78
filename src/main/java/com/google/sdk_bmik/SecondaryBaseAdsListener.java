package com.google.sdk_bmik;

/**
 * Forwards show, show-fail and dismiss to the target with the flag unchanged.
 */
public final class SecondaryBaseAdsListener extends AdActionListener {
    public final AdsListenerForwarder target;

    public SecondaryBaseAdsListener(AdsListenerForwarder adsListenerForwarder) {
        this.target = adsListenerForwarder;
    }

    @Override
    public void trackShowed(boolean z) {
        this.target.trackShowed(z);
    }

    @Override
    public void trackShowFail(boolean z) {
        this.target.trackShowFail(z);
    }

    @Override
    public void onAdClosed(boolean z) {
        this.target.onAdClosed(z);
    }

    @Override
    public void onAdClicked(boolean z) {
        // Clicks are dropped; this only null-checks the target.
        this.target.getClass();
    }
}
