/*
 * AdActionListener that passes impression, click and close events, each with its isPreload flag,
 * straight to a PrimaryAdsAction.
 */
package com.google.sdk_bmik;

public final class AdsEventForwarder extends AdActionListener {
    public final PrimaryAdsAction target;

    public AdsEventForwarder(PrimaryAdsAction target) {
        this.target = target;
    }

    @Override
    public void onEmptyEvent() {
        // Empty events are not forwarded; the only call made on the target is getClass.
        this.target.getClass();
    }

    @Override
    public void onAdImpression(boolean isPreload) {
        this.target.onAdImpression(isPreload);
    }

    @Override
    public void onAdClicked(boolean isPreload) {
        this.target.onAdClicked(isPreload);
    }

    @Override
    public void onAdClosed(boolean isPreload) {
        this.target.onAdClosed(isPreload);
    }
}
