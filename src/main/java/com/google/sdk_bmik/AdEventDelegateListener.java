/*
 * Translates load outcomes into tracking calls on the wrapped handler: a failed load becomes
 * trackShowFail and a loaded ad becomes trackShowed, each passing the boolean through unchanged.
 */
package com.google.sdk_bmik;

public final class AdEventDelegateListener implements AdLoadListener {

    public final CustomAdsLoadListener eventHandler;

    public AdEventDelegateListener(CustomAdsLoadListener eventHandler) {
        super();
        this.eventHandler = eventHandler;
    }

    @Override
    public final void onAdFailedToLoad(boolean value) {
        this.eventHandler.trackShowFail(value);
    }

    @Override
    public final void onAdLoaded(boolean value) {
        this.eventHandler.trackShowed(value);
    }
}
