/*
 * Adapts AdActionListener events to a CustomLayoutAdsListener, forwarding show, show-failure and
 * close events with their flag unchanged.
 */
package com.google.sdk_bmik;

public final class DelegatingBaseAdsListener extends AdActionListener {

    public final CustomLayoutAdsListener target;

    public DelegatingBaseAdsListener(CustomLayoutAdsListener customLayoutAdsListener) {
        this.target = customLayoutAdsListener;
    }

    /**
     * Clicks reach no method on the target; getClass only dereferences it, so a null target throws
     * NullPointerException.
     */
    @Override
    public final void onAdClicked(boolean isDismiss) {
        this.target.getClass();
    }

    @Override
    public final void trackShowed(boolean isDismiss) {
        this.target.trackShowed(isDismiss);
    }

    @Override
    public final void trackShowFail(boolean isDismiss) {
        this.target.trackShowFail(isDismiss);
    }

    @Override
    public final void onAdClosed(boolean isDismiss) {
        this.target.onAdClosed(isDismiss);
    }

}
