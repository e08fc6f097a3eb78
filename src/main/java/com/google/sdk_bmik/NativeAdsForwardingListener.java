/*
 * Turns each load result into a show-tracking call on the target: success becomes trackShowed and
 * failure becomes trackShowFail.
 */
package com.google.sdk_bmik;

/**
 * Translates load outcomes into {@link CustomNativeAdViewListener#trackShowed} / {@link
 * CustomNativeAdViewListener#trackShowFail} calls.
 */
public final class NativeAdsForwardingListener implements AdLoadListener {

    public final CustomNativeAdViewListener target;

    public NativeAdsForwardingListener(CustomNativeAdViewListener target) {
        this.target = target;
    }

    /**
     * The flag passes through unchanged. The target is used without a null check, so it must be
     * supplied.
     */
    @Override
    public void onAdLoaded(boolean isLoadFromIclick) {
        target.trackShowed(isLoadFromIclick);
    }

    @Override
    public void onAdFailedToLoad(boolean isLoadFromIclick) {
        target.trackShowFail(isLoadFromIclick);
    }
}
