/*
 * Wraps a rewarded-ad listener for one screen: dismiss, reward and show-failure callbacks are
 * forwarded, showed is dropped, and a show failure also sends a tracking event.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKRewardedAdsListener;
import com.meltato.android.sdk.tracking.SDKTrackingController;

public final class RewardedAdsListenerWrapper implements CustomSDKRewardedAdsListener {
    public final CustomSDKRewardedAdsListener rewardedListener;
    public final String screenName;

    public RewardedAdsListenerWrapper(CustomSDKRewardedAdsListener rewardedListener, String screenName) {
        super();
        this.rewardedListener = rewardedListener;
        this.screenName = screenName;
    }

    @Override
    public final void onAdShowed() {
    }

    @Override
    public final void onAdsDismiss() {
        this.rewardedListener.onAdsDismiss();
    }

    @Override
    public final void onAdsRewarded() {
        this.rewardedListener.onAdsRewarded();
    }

    @Override
    public final void onAdsShowFail(int errorCode) {
        this.rewardedListener.onAdsShowFail(errorCode);
        // The event ikshowad_track carries adNetwork preShow, adFormat Rewarded, the error code as
        // text and the screen name; it is sent after the wrapped listener has been told.
        SDKTrackingController.customizeTracking(null, "ikshowad_track", kotlin.TuplesKt.to("adNetwork", "preShow"), kotlin.TuplesKt.to("adFormat", "Rewarded"), kotlin.TuplesKt.to("code", String.valueOf(errorCode)), kotlin.TuplesKt.to("screen", screenName));

    }
}
