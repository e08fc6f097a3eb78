/*
 * Passes a load result to a NativeCustomLayoutCallback first and then to a
 * CustomSDKAdsListenerAdapter. It then sets the optional container's visibility to 8, which is
 * View.GONE, on either outcome.
 */
package com.google.sdk_bmik;

import android.view.View;
import android.view.ViewGroup;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

import kotlin.Unit;

public final class BannerAdsListener implements AdLoadListener {

    public final NativeCustomLayoutCallback target;

    public final CustomSDKAdsListenerAdapter adapter;

    public final View container;

    public BannerAdsListener(NativeCustomLayoutCallback nativeCustomLayoutCallback, CustomSDKAdsListenerAdapter customSDKAdsListenerAdapter, ViewGroup viewGroup) {
        this.target = nativeCustomLayoutCallback;
        this.adapter = customSDKAdsListenerAdapter;
        this.container = viewGroup;
    }

    @Override // com.google.sdk_bmik.AdLoadListener
    public final void onAdFailedToLoad(boolean shown) {
        this.target.trackShowFail(shown);
        this.adapter.onAdsLoadFail();
        View view = this.container;
        // The visibility change is wrapped so that any exception from the view stays inside the
        // callback after the failure has already been reported.
        try {
            if (view != null) {
                view.setVisibility(8);
            }
        } catch (Throwable th) {
        }
    }

    @Override // com.google.sdk_bmik.AdLoadListener
    public final void onAdLoaded(boolean shown) {
        this.target.trackShowed(shown);
        this.adapter.onAdsLoaded();
        View view = this.container;
        if (view != null) {
            view.setVisibility(8);
        }
    }

}
