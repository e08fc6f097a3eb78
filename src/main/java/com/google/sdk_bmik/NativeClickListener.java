/*
 * Forwards click, impression and close events to a CustomNativeAdViewListener. Clicks are also
 * reported to the SDK listener adapter through onAdClick.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

/**
 * Forwards ad actions to the {@link CustomNativeAdViewListener} and also
 * reports clicks to the caller-provided listener.
 */
public final class NativeClickListener extends AdActionListener {

    public final CustomNativeAdViewListener target;
    public final CustomSDKAdsListenerAdapter listener;

    public NativeClickListener(CustomNativeAdViewListener target,
                               CustomSDKAdsListenerAdapter listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(boolean isTimeout) {
        // The target hears the click first and the adapter second. If the target throws, the
        // adapter's onAdClick is never reached.
        target.onAdClicked(isTimeout);
        listener.onAdClick();
    }

    @Override
    public void onAdImpression(boolean isTimeout) {
        target.onAdImpression(isTimeout);
    }

    @Override
    public void onAdClosed(boolean isTimeout) {
        target.onAdClosed(isTimeout);
    }

    /**
     * Empty events reach neither the target nor the adapter.
     */
    @Override
    public void onEmptyEvent() {
    }
}
