/*
 * Reports the lifecycle of a shown AdMob rewarded ad back to RewardedManager. Clicks and
 * impressions are only tracked. A dismiss or a show failure clears the manager's held ad, notifies
 * its reporter under adSessionId and then notifies its showListener. Every event is tracked
 * through SDKTrackingController with the rewarded action, the manager's trackingScreen, the AdMob
 * network name and scriptName.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class RewardedFullScreenCallback(
    private val rewardedAds: RewardedManager,
    private val scriptName: AdsScriptName,
    private val adSessionId: String,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.CLICKED,
            rewardedAds.trackingScreen,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MOB.value,
            scriptName.value,
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // Drops the used ad, so the manager holds none after this one closes.
        rewardedAds.admobAd = null
        rewardedAds.reporter.onAdDismissed(adSessionId, AdsName.AD_MOB.value, rewardedAds.trackingScreen)
        rewardedAds.showListener?.onAdsDismiss()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.CLOSE,
            rewardedAds.trackingScreen,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MOB.value,
            scriptName.value,
        )
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // On a show failure, tracking runs before the ad is cleared and listeners are told, which
        // is the reverse of the order used on dismiss.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.SHOW_FAIL,
            rewardedAds.trackingScreen,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MOB.value,
            scriptName.value,
        )
        rewardedAds.admobAd = null
        rewardedAds.reporter.onAdShowFailed(adSessionId, AdsName.AD_MOB.value, rewardedAds.trackingScreen)
        // The AdMob adError is not passed on. The listener receives the SDK's SHOWING_FAIL code
        // instead.
        rewardedAds.showListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.IMPRESSION,
            rewardedAds.trackingScreen,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MOB.value,
            scriptName.value,
        )
    }

    override fun onAdShowedFullScreenContent() {
        SdkLog.logDebugIfEnabled("RewardedManager admob showed")
        rewardedAds.showListener?.onAdShowed()
        // Unlike the other events, the network and script names are sent here as named key pairs.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.SHOWED,
            rewardedAds.trackingScreen,
            ActionWithAds.SHOW_ADS,
            "ads_name" to AdsName.AD_MOB.value,
            "script_name" to scriptName.value,
        )
    }
}
