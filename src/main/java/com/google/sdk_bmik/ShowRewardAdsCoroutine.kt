/*
 * Shows a rewarded ad after an optional wait. It reads the interstitial loading time, waits 200 ms
 * when waitBeforeShow is set, and also waits the loading time minus 200 ms unless skipDelay is
 * set. It then closes the loading dialog and asks the reward ads controller, if one exists, to
 * show the ad with a tracking wrapper around the listener.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CustomSDKRewardedAdsListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class ShowRewardAdsCoroutine(
    private val waitBeforeShow: Boolean,
    private val skipDelay: Ref.BooleanRef,
    private val baseController: SDKBaseController,
    private val activity: Activity,
    private val placement: String,
    private val adUnitId: String,
    private val rewardListener: CustomSDKRewardedAdsListener
) {
    suspend fun run() {
        val timeOutShowLog = IkmSdkController.loadingTimeShowInterstitial
        if (waitBeforeShow) {
            delay(200)
        }
        if (!skipDelay.element) {
            // Example: with a loading time of 1000 ms, waitBeforeShow true and skipDelay false,
            // the waits add up to 200 + 800 = 1000 ms; a non-positive value makes delay return at
            // once.
            delay(timeOutShowLog - 200L)
        }
        baseController.closeDialogLoading()
        baseController.getRewardAdsController(activity)?.showRewardedAds(
            activity,
            placement,
            adUnitId,
            RewardedAdsTrackingListener(
                rewardListener,
                adUnitId
            )
        )
    }
}
