/*
 * Forwards native ad events to a NativeCustomLayoutCallback. Clicks are also reported to the
 * SDK-level adsListener, while show results reach only the inner callback.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

public final class NativeAdsClickListener extends AdActionListener {
    public final NativeCustomLayoutCallback innerListener;
    public final CustomSDKAdsListenerAdapter adsListener;

    public NativeAdsClickListener(NativeCustomLayoutCallback layoutCallback, CustomSDKAdsListenerAdapter adsListener) {
        this.innerListener = layoutCallback;
        this.adsListener = adsListener;
    }

    @Override
    public final void onAdClicked(boolean flag) {
        // The inner callback gets the click first, then adsListener.onAdClick runs. adsListener is
        // not null-checked.
        this.innerListener.onAdClicked(flag);
        this.adsListener.onAdClick();
    }

    @Override
    public final void onEmptyEvent() {
        // getClass() has no effect beyond throwing NullPointerException when innerListener is
        // null.
        this.innerListener.getClass();
    }

    @Override
    public final void trackShowFail(boolean flag) {
        this.innerListener.trackShowFail(flag);
    }

    @Override
    public final void trackShowed(boolean flag) {
        this.innerListener.trackShowed(flag);
    }
}
