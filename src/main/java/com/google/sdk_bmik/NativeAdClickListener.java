/*
 * Native ad event listener that forwards clicks, closes and impressions to a
 * CustomNativeAdsTracker, passing each flag unchanged. Clicks also notify the SDK listener
 * adapter. Neither reference is null-checked.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

public final class NativeAdClickListener extends AdActionListener {
    public final CustomNativeAdsTracker controller;

    public final CustomSDKAdsListenerAdapter adapter;

    @Override
    public void onAdClicked(boolean flag) {
        controller.onAdClicked(flag);
        // Runs after the tracker has recorded the click; only clicks reach the adapter, not closes
        // or impressions.
        adapter.onAdClick();
    }

    @Override
    public void onAdClosed(boolean flag) {
        controller.onAdClosed(flag);
    }

    @Override
    public void onEmptyEvent() {
        // Nothing to forward for this event.
    }

    @Override
    public void onAdImpression(boolean flag) {
        controller.onAdImpression(flag);
    }

    public NativeAdClickListener(CustomNativeAdsTracker customNativeAdsTracker, CustomSDKAdsListenerAdapter customSDKAdsListenerAdapter) {
        super();
        this.controller = customNativeAdsTracker;
        this.adapter = customSDKAdsListenerAdapter;
    }
}
