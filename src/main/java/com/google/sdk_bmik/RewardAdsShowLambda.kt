/*
 * Waits out the loading delay, closes the loading dialog, then shows a rewarded ad for placement
 * with the listener wrapped under adName.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CustomSDKRewardedAdsListener
import com.meltato.android.sdk.listener.SDKDialogLoadingCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun rewardAdsShowLambda(
    dalayShow: Boolean,
    isCallback: Ref.BooleanRef,
    iOpenDialog: SDKDialogLoadingCallback?,
    sdkController: SDKBaseController,
    activity: Activity,
    placement: String,
    adName: String,
    sdkRewardedAdsListenerFinal: CustomSDKRewardedAdsListener,
) {
    val loadingTimeShow = IkmSdkController.loadingTimeShowInterstitial
    if (dalayShow) {
        delay(200L)
    }
    if (!isCallback.element) {
        // With dalayShow set and no callback yet, the waits total loadingTimeShow, for example
        // 1000 ms as 200 + 800. A value under 200 makes this delay non-positive, so it returns at
        // once.
        delay(loadingTimeShow - 200)
    }
    if (iOpenDialog == null) {
        sdkController.closeDialogLoading()
    } else {
        runCatching {
            iOpenDialog.onClose()
        }
    }
    // A null controller means no ad is shown.
    sdkController.getRewardAdsController(activity)
        ?.showRewardedAds(
            activity = activity,
            screen = placement,
            trackingScreen = adName,
            adsListener = RewardedAdsListenerWrapper(
                sdkRewardedAdsListenerFinal,
                adName
            )
        )
}
