package com.google.sdk_bmik;

/**
 * Forwards show, show-fail and dismiss to the target, with the flag unchanged.
 */
public final class DelegatingBaseAdsListener extends AdsListener {

    public final CustomLayoutAdsListener target;

    public DelegatingBaseAdsListener(CustomLayoutAdsListener customLayoutAdsListener) {
        this.target = customLayoutAdsListener;
    }

    @Override
    public final void onAdsClicked() {
        // Clicks are not forwarded; this only throws if the target is null.
        this.target.getClass();
    }

    @Override
    public final void onAdsShowed(boolean z) {
        this.target.onAdsShowed(z);
    }

    @Override
    public final void onAdsShowFail(boolean z) {
        this.target.onAdsShowFail(z);
    }

    @Override
    public final void onAdsDismiss(boolean z) {
        this.target.onAdsDismiss(z);
    }

}
