/*
 * Forwards click, impression and close events, each with its timeout flag, to a
 * NativeCustomLayoutAdListener. Empty events go nowhere.
 */
package com.google.sdk_bmik;

/**
 * Passes every {@link AdActionListener} action to the wrapped {@link
 * NativeCustomLayoutAdListener}.
 */
public final class DelegatingAdsCallback extends AdActionListener {

    /**
     * Must not be null: each forwarding call uses it without a check.
     */
    public final NativeCustomLayoutAdListener target;

    public DelegatingAdsCallback(NativeCustomLayoutAdListener target) {
        this.target = target;
    }

    @Override
    public void onAdClicked(boolean isTimeout) {
        target.onAdClicked(isTimeout);
    }

    @Override
    public void onAdImpression(boolean isTimeout) {
        target.onAdImpression(isTimeout);
    }

    @Override
    public void onAdClosed(boolean isTimeout) {
        target.onAdClosed(isTimeout);
    }

    @Override
    public void onEmptyEvent() {
    }
}
