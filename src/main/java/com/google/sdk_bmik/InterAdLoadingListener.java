/*
 * Updates the loading screen of IkmInterAdActivity as an ad load finishes. On failure it marks the
 * text, stops the activity's countdown and clears isLoadingAd. On success it hides the loading
 * view.
 */
package com.google.sdk_bmik;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.meltato.android.sdk.R;
import com.meltato.android.sdk.activity.IkmInterAdActivity;
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

import kotlin.Unit;

public final class InterAdLoadingListener extends CustomSDKAdsListenerAdapter {
    public final TextView loadingText;
    public final IkmInterAdActivity activity;

    public InterAdLoadingListener(TextView textView, IkmInterAdActivity ikmInterAdActivity) {
        this.activity = ikmInterAdActivity;
        this.loadingText = textView;
    }

    @Override
    public final void onAdsLoadFail() {
        // The base adapter runs before any screen changes.
        super.onAdsLoadFail();
        TextView textView = this.loadingText;
        // loadingText may be null, and then only the timer and flag are handled.
        if (textView != null) {
            textView.setText(" (X) ");
        }
        IkmInterAdActivity ikmInterAdActivity = this.activity;
        // Anything thrown while cancelling the timer is swallowed, so the line that clears
        // isLoadingAd still runs.
        try {
            CountDownTimer countDownTimer = ikmInterAdActivity.countDownTimer;
            Unit unit;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
        } catch (Throwable e) {
        }
        // Clearing this flag is what lets InterAdBackPressCallback and InterAdBackPressHandler
        // finish the activity on back.
        this.activity.isLoadingAd = false;
    }

    @Override
    public final void onAdsLoaded() {
        super.onAdsLoaded();
        IkmInterAdActivity ikmInterAdActivity = this.activity;
        View view = ikmInterAdActivity.findViewById(R.id.interAd_loadingAds);
        if (view != null) {
            // 8 is View.GONE, so the loading view stops taking layout space as well as being
            // hidden.
            view.setVisibility(8);
        }
    }
}
