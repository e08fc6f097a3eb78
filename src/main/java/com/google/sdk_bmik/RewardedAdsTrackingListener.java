/*
 * Wraps a rewarded-ads listener. It passes dismiss, reward and show-failure events to it, drops
 * the showed event, and after a show failure also sends an ikshowad_track event tagged with the
 * error code and screen.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKRewardedAdsListener;
import com.meltato.android.sdk.tracking.SDKTrackingController;

import kotlin.Pair;

/**
 * Forwards callbacks to the caller-supplied {@link CustomSDKRewardedAdsListener}
 * and tracks show failures.
 */
public final class RewardedAdsTrackingListener implements CustomSDKRewardedAdsListener {

    public final CustomSDKRewardedAdsListener listener;
    public final String screen;

    public RewardedAdsTrackingListener(CustomSDKRewardedAdsListener listener,
                                       String screen) {
        this.listener = listener;
        this.screen = screen;
    }

    @Override
    public void onAdsDismiss() {
        listener.onAdsDismiss();
    }

    /**
     * The showed event is not passed to the wrapped listener.
     */
    @Override
    public void onAdShowed() {
        // no-op
    }

    @Override
    public void onAdsRewarded() {
        listener.onAdsRewarded();
    }

    @Override
    public void onAdsShowFail(int errorCode) {
        // The caller is told first; the tracking event is sent only after its onAdsShowFail
        // returns.
        listener.onAdsShowFail(errorCode);
        // Tags the event with adNetwork preShow, adFormat Rewarded, the error code as text and the
        // stored screen. For example, code 3 on screen "home" sends code "3" and screen "home".
        SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                new Pair<>("adNetwork", "preShow"),
                new Pair<>("adFormat", "Rewarded"),
                new Pair<>("code", String.valueOf(errorCode)),
                new Pair<>("screen", screen)
        );
    }
}
