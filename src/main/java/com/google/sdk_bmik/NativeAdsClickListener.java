package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

/**
 * Forwards ad events to innerListener. Clicks are also reported to adsListener.
 */
public final class NativeAdsClickListener extends AdsListener {
    public final NativeCustomLayoutCallback innerListener;
    public final CustomSDKAdsListenerAdapter adsListener;

    public NativeAdsClickListener(NativeCustomLayoutCallback layoutCallback, CustomSDKAdsListenerAdapter adsListener) {
        this.innerListener = layoutCallback;
        this.adsListener = adsListener;
    }

    @Override
    public final void onClickAd(boolean flag) {
        // innerListener is notified before adsListener.
        this.innerListener.onClickAd(flag);
        this.adsListener.onAdClick();
    }

    @Override
    public final void onAdReset() {
        // This only throws NullPointerException if innerListener is null; no reset is forwarded.
        this.innerListener.getClass();
    }

    @Override
    public final void onAdShowFailed(boolean flag) {
        this.innerListener.onAdShowFailed(flag);
    }

    @Override
    public final void onAdPreloaded(boolean flag) {
        this.innerListener.onAdPreloaded(flag);
    }
}
