/*
 * Extends the adapter and relays load results to an optional wrapped adapter: each callback first
 * runs the base implementation, then forwards to the wrapped listener when it is non-null.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

public final class AdMobPreloadForwardingListener extends CustomSDKAdsListenerAdapter {
    public final CustomSDKAdsListenerAdapter wrappedListener;

    public AdMobPreloadForwardingListener(CustomSDKAdsListenerAdapter adapter) {
        super();
        this.wrappedListener = adapter;
    }

    @Override
    public final void onAdsLoadFail() {
        super.onAdsLoadFail();
        CustomSDKAdsListenerAdapter listener = wrappedListener;
        // A null wrapped adapter leaves only the base behavior.
        if (listener != null) {
            listener.onAdsLoadFail();
        }

    }

    @Override
    public final void onAdsLoaded() {
        super.onAdsLoaded();
        CustomSDKAdsListenerAdapter listener = wrappedListener;
        if (listener != null) {
            listener.onAdsLoaded();
        }

    }
}
