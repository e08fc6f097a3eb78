/*
 * Forwards only load failures to an optional adapter listener; successful loads are ignored, and
 * the boolean argument is dropped in both cases.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

public final class AdFailForwardListener implements AdLoadListener {
    public final CustomSDKAdsListenerAdapter wrappedListener;

    @Override
    public final void onAdFailedToLoad(boolean value) {
        // A null adapter makes the failure a no-op.
        CustomSDKAdsListenerAdapter listener = this.wrappedListener;
        if (listener != null) {
            listener.onAdsLoadFail();
        }

    }

    @Override
    public final void onAdLoaded(boolean value) {
    }

    public AdFailForwardListener(CustomSDKAdsListenerAdapter wrappedListener) {
        super();
        this.wrappedListener = wrappedListener;
    }
}
