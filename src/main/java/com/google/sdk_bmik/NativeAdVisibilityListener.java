/*
 * Load listener for a native ad bound to a view. It reports each outcome to both the tracker and
 * the SDK listener adapter and sets the optional view to View.GONE (8). The tracker and adapter
 * must be non-null.
 */
package com.google.sdk_bmik;

import android.view.View;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

import kotlin.Unit;

public final class NativeAdVisibilityListener implements AdLoadListener {

    public final CustomNativeAdsTracker nativeController;

    public final CustomSDKAdsListenerAdapter adapter;

    public final View adView;

    public NativeAdVisibilityListener(CustomNativeAdsTracker customNativeAdsTracker, CustomSDKAdsListenerAdapter customSDKAdsListenerAdapter,
                                      View view) {
        this.nativeController = customNativeAdsTracker;
        this.adapter = customSDKAdsListenerAdapter;
        this.adView = view;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        // The tracker records the failure before the adapter is told; any Throwable raised while
        // hiding the view is swallowed, so this step cannot fail.
        nativeController.trackShowFail(flag);
        adapter.onAdsLoadFail();
        View view = this.adView;
        try {
            if (view != null) {
                view.setVisibility(8);
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        adapter.onAdsLoaded();
        View view = this.adView;
        if (view != null) {
            view.setVisibility(8);
        }
        // The tracker runs last here, after the adapter and the visibility change, which is the
        // reverse of the failure order.
        nativeController.trackShowed(flag);
    }
}
