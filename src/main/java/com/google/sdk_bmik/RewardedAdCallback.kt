/*
 * Reacts to full-screen events of an AdMob rewarded ad on behalf of RewardedManager. Each event is
 * sent to SDKTrackingController under the REWARDED action, with the manager's trackingScreen and
 * this script name. Dismissal and show failure both clear the manager's admobDefaultAd and then
 * notify both the optional AdsEventListener and the manager's showListener. A successful show
 * notifies only showListener, and clicks and impressions are only tracked.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CustomSDKRewardedAdsListener
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class RewardedAdCallback(
    private val rewardedManager: RewardedManager,
    private val scriptName: AdsScriptName,
    private val callback: AdsEventListener?,
    private val adUnitKey: String,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.CLICKED,
            rewardedManager.trackingScreen,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MOB.value,
            scriptName.value
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // The ad is cleared before the listeners run, so any code they trigger already sees
        // admobDefaultAd as null.
        rewardedManager.admobDefaultAd = null
        callback?.onAdDismissed(adUnitKey, AdsName.AD_MOB.value, rewardedManager.trackingScreen)
        rewardedManager.showListener?.onAdsDismiss()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.CLOSE,
            rewardedManager.trackingScreen,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MOB.value,
            scriptName.value
        )
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Unlike the other events, this one is tracked under LOAD_ADS rather than SHOW_ADS.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.SHOW_FAIL,
            rewardedManager.trackingScreen,
            ActionWithAds.LOAD_ADS,
            AdsName.AD_MOB.value,
            scriptName.value
        )
        rewardedManager.admobDefaultAd = null

        // Show failure reports SHOWING_FAIL to showListener first and then adUnitKey to callback;
        // dismissal calls them in the reverse order.
        rewardedManager.showListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
        callback?.onAdShowFailed(adUnitKey, AdsName.AD_MOB.value, rewardedManager.trackingScreen)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.IMPRESSION,
            rewardedManager.trackingScreen,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MOB.value,
            scriptName.value
        )
    }

    /**
     * Showing notifies showListener before tracking, and the AdsEventListener gets no show event
     * here.
     */
    override fun onAdShowedFullScreenContent() {
        SdkLog.logDebugIfEnabled("RewardedManager admob backup showed")
        rewardedManager.showListener?.onAdShowed()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.SHOWED,
            rewardedManager.trackingScreen,
            ActionWithAds.SHOW_ADS,
            "ads_name" to AdsName.AD_MANAGER.value,
            "script_name" to scriptName.value
        )
    }
}
