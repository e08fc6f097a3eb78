/*
 * Adapts AdActionListener to PrimaryAdsAction by forwarding impression, click and close events
 * along with their flag.
 */
package com.google.sdk_bmik;

/**
 * Forwards ad events to {@link PrimaryAdsAction}.
 */
public final class ExitNativeAdsEventForwarder extends AdActionListener {

    /**
     * Every forwarded event calls this without a null check, so it must be set.
     */
    public final PrimaryAdsAction listener;

    public ExitNativeAdsEventForwarder(PrimaryAdsAction listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdImpression(boolean flag) {
        listener.onAdImpression(flag);
    }

    @Override
    public final void onAdClicked(boolean flag) {
        listener.onAdClicked(flag);
    }

    @Override
    public final void onAdClosed(boolean flag) {
        listener.onAdClosed(flag);
    }

    /**
     * PrimaryAdsAction has no matching method, so this event is discarded.
     */
    @Override
    public final void onEmptyEvent() {
    }
}
