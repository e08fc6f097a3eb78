package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

/**
 * Reports the result of a Max native preload to the wrapped listener adapter.
 */
public final class PreloadAdmaxListener implements AdLoadListener {

    public final CustomSDKAdsListenerAdapter adapterListener;

    /**
     * Stores a NativeMaxAdListener under the adapter type; it may be null.
     */
    public PreloadAdmaxListener(NativeMaxAdListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * The flag is ignored in both callbacks.
     */
    @Override
    public void onAdLoaded(boolean isLoadFromIclick) {
        CustomSDKAdsListenerAdapter listener = adapterListener;
        if (listener != null) {
            listener.onAdsLoaded();
        }
        // Success logs after notifying the listener; failure logs before.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAdMax2 loaded");
    }

    @Override
    public void onAdFailedToLoad(boolean isLoadFromIclick) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAdMax fail0");
        CustomSDKAdsListenerAdapter listener = adapterListener;
        if (listener != null) {
            listener.onAdsLoadFail();
        }
    }
}
