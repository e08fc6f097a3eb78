/*
 * Reports a full-screen ad's load outcome: it records the show or the show failure on the
 * controller, notifies adsListener, and then hides views. Success hides only adView, while failure
 * hides both adView and fallbackView.
 */
package com.google.sdk_bmik;

import android.view.View;
import android.view.ViewGroup;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

import kotlin.Unit;

public final class FullScreenAdLoadListener implements AdLoadListener {
    public final NativeCustomLayoutAdListener controller;
    public final CustomSDKAdsListenerAdapter adsListener;
    public final View adView;
    public final ViewGroup fallbackView;

    /**
     * adView arrives as a ViewGroup and is kept as a plain View, since only its visibility is
     * used.
     */
    public FullScreenAdLoadListener(
            NativeCustomLayoutAdListener controller,
            CustomSDKAdsListenerAdapter adsListener,
            ViewGroup adView,
            ViewGroup fallbackView
    ) {
        this.controller = controller;
        this.adsListener = adsListener;
        this.adView = adView;
        this.fallbackView = fallbackView;
    }

    @Override
    public void onAdLoaded(boolean fromFloorDetail) {
        // Tracking runs before the listener callback; controller and adsListener have no null
        // check, so both must be set.
        this.controller.trackShowed(fromFloorDetail);
        this.adsListener.onAdsLoaded();
        View adView = this.adView;
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailedToLoad(boolean fromFloorDetail) {
        // On failure the tracking and listener calls come first, outside the try, so any exception
        // they throw still propagates.
        this.controller.trackShowFail(fromFloorDetail);
        this.adsListener.onAdsLoadFail();
        View adView = this.adView;
        View fallbackView = this.fallbackView;
        // Any Throwable from hiding the views is caught and discarded. A null fallbackView therefore
        // never propagates out of failure handling.
        try {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
            fallbackView.setVisibility(View.GONE);
        } catch (Throwable th) {
        }
    }
}
