/*
 * Ads listener for IkmOpenAdActivity. After the base handling, a load hides the view with id
 * openAd_loadingAds, while a failure clears isAdInProgress and makes loadingView visible.
 */
package com.google.sdk_bmik;

import android.view.View;

import com.meltato.android.sdk.R;
import com.meltato.android.sdk.activity.IkmOpenAdActivity;
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

public final class OpenAdLoadingListener extends CustomSDKAdsListenerAdapter {
    public final IkmOpenAdActivity activity;
    public final View loadingView;

    public OpenAdLoadingListener(
            IkmOpenAdActivity activity,
            View loadingView
    ) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void onAdsLoaded() {
        super.onAdsLoaded();
        // The view is looked up by id on each call, and a missing view is skipped.
        View loading = this.activity.findViewById(R.id.openAd_loadingAds);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdsLoadFail() {
        super.onAdsLoadFail();
        // Clearing the flag lets the activity's back-press callbacks finish the activity again.
        this.activity.isAdInProgress = false;
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
