/*
 * Adapts AdActionListener events to an AdsListenerForwarder, passing show, show-failure and close
 * events with the flag unchanged.
 */
package com.google.sdk_bmik;

public final class SecondaryBaseAdsListener extends AdActionListener {
    public final AdsListenerForwarder target;

    public SecondaryBaseAdsListener(AdsListenerForwarder adsListenerForwarder) {
        this.target = adsListenerForwarder;
    }

    @Override
    public void trackShowed(boolean isDismiss) {
        this.target.trackShowed(isDismiss);
    }

    @Override
    public void trackShowFail(boolean isDismiss) {
        this.target.trackShowFail(isDismiss);
    }

    @Override
    public void onAdClosed(boolean isDismiss) {
        this.target.onAdClosed(isDismiss);
    }

    /**
     * Clicks are not forwarded; getClass only dereferences the target, so a null target throws.
     */
    @Override
    public void onAdClicked(boolean isDismiss) {
        this.target.getClass();
    }
}
