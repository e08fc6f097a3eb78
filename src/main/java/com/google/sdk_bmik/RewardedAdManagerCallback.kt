/*
 * Reports the full-screen events of one shown ad manager rewarded ad. Every event goes to SDK
 * tracking with the REWARDED action, the manager's trackingScreen and the ad manager network name.
 * Close and show failure also go to the manager's reporter under adUnitName. Show and show failure
 * are passed to the manager's showListener when one is set.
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

internal class RewardedAdManagerCallback(
    val rewardedManager: RewardedManager,
    val scriptName: AdsScriptName,
    val adUnitName: String,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        // Click, close, failure and impression events use the scriptName given at construction.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED, StatusAdsResult.CLICKED, rewardedManager.trackingScreen,
            ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.value, scriptName.value
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // adManagerAd was cleared at show, and may already hold the ad loaded since: it is left as
        // it is.
        rewardedManager.reporter.onAdClosed(adUnitName, AdsName.AD_MANAGER.value, rewardedManager.trackingScreen)
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED, StatusAdsResult.CLOSE, rewardedManager.trackingScreen,
            ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.value, scriptName.value
        )
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED, StatusAdsResult.SHOW_FAIL, rewardedManager.trackingScreen,
            ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.value, scriptName.value
        )
        // The listener is read once into a local and skipped when null, and the SHOWING_FAIL code
        // is sent before the reporter is told.
        val showListener: CustomSDKRewardedAdsListener? = rewardedManager.showListener
        showListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
        rewardedManager.reporter.onAdShowFailed(adUnitName, AdsName.AD_MANAGER.value, rewardedManager.trackingScreen)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED, StatusAdsResult.IMPRESSION, rewardedManager.trackingScreen,
            ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.value, scriptName.value
        )
    }

    override fun onAdShowedFullScreenContent() {
        AdsLogger.logDebugIfEnabled("RewardedManager admanager showed")
        // showListener is told before the event is tracked.
        rewardedManager.showListener?.onAdShowed()
        // This event uses the Pair-based tracking call, with the script name fixed to
        // REWARDED_ADMANAGER_NORMAL instead of taken from scriptName.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED, StatusAdsResult.SHOWED, rewardedManager.trackingScreen,
            ActionWithAds.SHOW_ADS,
            Pair("ads_name", AdsName.AD_MANAGER.value),
            Pair("script_name", AdsScriptName.REWARDED_ADMANAGER_NORMAL.value)
        )
    }
}
