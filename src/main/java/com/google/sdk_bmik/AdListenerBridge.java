/*
 * Routes ad interaction events to two listeners: impressions and opens go only to the event
 * handler, clicks go to both, and close events are ignored.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

public final class AdListenerBridge extends AdActionListener {

    public final CustomAdsLoadListener eventHandler;
    public final CustomSDKAdsListenerAdapter adapterListener;

    public AdListenerBridge(CustomAdsLoadListener eventHandler, CustomSDKAdsListenerAdapter adapterListener) {
        super();
        this.eventHandler = eventHandler;
        this.adapterListener = adapterListener;
    }

    @Override
    public final void onAdImpression(boolean value) {
        this.eventHandler.onAdImpression(value);
    }

    /**
     * The handler is told first, then the adapter's onAdClick, which takes no argument; neither
     * field is null-checked, so both must be non-null.
     */
    @Override
    public final void onAdClicked(boolean value) {
        this.eventHandler.onAdClicked(value);
        this.adapterListener.onAdClick();
    }

    @Override
    public final void onAdClosed(boolean value) {
    }

    @Override
    public final void onAdOpened() {
        this.eventHandler.onAdOpened();
    }
}
