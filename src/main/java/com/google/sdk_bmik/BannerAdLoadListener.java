/*
 * Reacts to a banner load, and both outcomes hide the optional view. On success it then notifies
 * adsListener. On failure it also hides the container, logs an error and runs onFailure, and
 * adsListener is not notified.
 */
package com.google.sdk_bmik;

import android.view.View;
import android.view.ViewGroup;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

import kotlin.jvm.functions.Function0;

public final class BannerAdLoadListener implements AdLoadListener {
    public final View view;
    public final ViewGroup container;
    public final Function0 onFailure;
    public final CustomSDKAdsListenerAdapter adsListener;

    public BannerAdLoadListener(
            View view,
            ViewGroup container,
            Function0 onFailure,
            CustomSDKAdsListenerAdapter adsListener
    ) {
        this.view = view;
        this.container = container;
        this.onFailure = onFailure;
        this.adsListener = adsListener;
    }

    @Override
    public void onAdLoaded(boolean fromFloorDetail) {
        View view = this.view;
        if (view != null) {
            // view and adsListener may be null, in which case they are skipped.
            view.setVisibility(View.GONE);
        }

        CustomSDKAdsListenerAdapter listener = this.adsListener;
        if (listener != null) {
            listener.onAdsLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(boolean fromFloorDetail) {
        View view = this.view;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        // container and onFailure have no null check and must be set whenever a failure can be
        // reported; onFailure runs last, after the views are hidden.
        this.container.setVisibility(View.GONE);

        AdsLogger.logErrorIfEnabled("CoreController_ onAdBannerFailed");
        this.onFailure.invoke();
    }
}
