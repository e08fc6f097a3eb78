/*
 * Receives MAX rewarded-ad callbacks and fans each one out without keeping any state of its own:
 * every handler takes the AD_MAX name, reports to adsTracker with placementId and requestId, and
 * sends trackingAllAds with requestId in the screen slot. The two load handlers also write an ad
 * log whose time is measured from loadStartTime. All fields are fixed at construction, and of the
 * SDK's arguments only the load failure's MaxError is read.
 */
package com.google.sdk_bmik

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils

/**
 * Each MAX rewarded event goes to two places: adsTracker keyed by placement and request, and
 * SDKTrackingController. The script name for these events is REWARDED_MAX_NORMAL.
 */
internal class RewardedMaxAdCallback(
    private val adsTracker: RewardedAdsCallback,
    private val placementId: String,
    private val requestId: String,
    private val loadStartTime: Long,
    private val adUnitId: String?,
) : MaxRewardedAdListener {

    /**
     * requestId fills the screen slot of trackingAllAds here and in every other handler, so these
     * events are grouped by request, not by screen name.
     */
    override fun onAdClicked(ad: MaxAd) {
        val adsName = AdsName.AD_MAX
        adsTracker.onAdClicked(placementId, adsName.value, requestId)

        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.CLICKED,
            requestId,
            ActionWithAds.SHOW_ADS,
            "ads_name" to adsName.value,
            "script_name" to AdsScriptName.REWARDED_MAX_NORMAL.value
        )
    }

    /**
     * Here tracking comes before the adsTracker call, the reverse of the other handlers, and the
     * MaxError is not passed on.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        val adsName = AdsName.AD_MAX
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.SHOW_FAIL,
            requestId,
            ActionWithAds.SHOW_ADS,
            "ads_name" to adsName.value,
            "script_name" to AdsScriptName.REWARDED_MAX_NORMAL.value
        )
        adsTracker.onAdShowFailed(
            placementId,
            adsName.value,
            requestId
        )
    }

    /**
     * As with clicks, adsTracker hears of the show before the tracking event is sent.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        val adsName = AdsName.AD_MAX
        adsTracker.onAdShowed(placementId, adsName.value, requestId)

        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.SHOWED,
            requestId,
            ActionWithAds.SHOW_ADS,
            "ads_name" to adsName.value,
            "script_name" to AdsScriptName.REWARDED_MAX_NORMAL.value
        )
    }

    /**
     * MAX reports hiding, which is forwarded as a dismissal and tracked with status CLOSE.
     */
    override fun onAdHidden(ad: MaxAd) {
        val adsName = AdsName.AD_MAX
        adsTracker.onAdDismissed(placementId, adsName.value, requestId)

        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.CLOSE,
            requestId,
            ActionWithAds.SHOW_ADS,
            "ads_name" to adsName.value,
            "script_name" to AdsScriptName.REWARDED_MAX_NORMAL.value
        )
    }

    /**
     * The failedAdUnitId given by MAX is never read; the log uses the constructor's adUnitId.
     */
    override fun onAdLoadFailed(failedAdUnitId: String, error: MaxError) {
        val adsName = AdsName.AD_MAX
        adsTracker.onAdFailed(
            placementId, adsName.value, requestId
        )

        // Load outcomes are tracked with action LOAD_ADS, while every show-side event uses
        // SHOW_ADS.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.LOAD_FAIL,
            requestId,
            ActionWithAds.LOAD_ADS,
            "ads_name" to adsName.value,
            "script_name" to AdsScriptName.REWARDED_MAX_NORMAL.value
        )

        // Elapsed time since loadStartTime, as computed by minusLoadTime.
        val timeLong =
            IkmSdkUtils.minusLoadTime(loadStartTime)
        // The load logs use REWARDED_MAX_INTERSTITIAL and REWARD_INTERSTITIAL_AD, not the NORMAL
        // script name used in trackingAllAds. A null adUnitId is logged as an empty string, and
        // surrounding spaces are trimmed.
        SDKTrackingController.trackingAdLog(
            "time" to timeLong.toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to error.message,
            "errorCode" to error.code.toString(),
            "adUnitId" to (adUnitId?.trim() ?: ""),
            "adFormat" to AdsType.REWARD_INTERSTITIAL_AD.value,
            "scriptName" to AdsScriptName.REWARDED_MAX_INTERSTITIAL.value,
            "adName" to adsName.value,
        )
    }

    /**
     * Follows the same three steps as onAdLoadFailed: adsTracker, trackingAllAds with status
     * LOADED, then the timing log.
     */
    override fun onAdLoaded(ad: MaxAd) {
        val adsName = AdsName.AD_MAX
        adsTracker.onAdLoaded(
            placementId, adsName.value, requestId
        )

        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.LOADED,
            requestId,
            ActionWithAds.LOAD_ADS,
            "ads_name" to adsName.value,
            "script_name" to AdsScriptName.REWARDED_MAX_NORMAL.value
        )

        // Both load handlers time from the same loadStartTime field and log priority as the fixed
        // string 0.
        val timeLong =
            IkmSdkUtils.minusLoadTime(loadStartTime)
        // A successful load logs no message or errorCode, only timing and identifiers.
        SDKTrackingController.trackingAdLog(
            "time" to timeLong.toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to (adUnitId?.trim() ?: ""),
            "adFormat" to AdsType.REWARD_INTERSTITIAL_AD.value,
            "scriptName" to AdsScriptName.REWARDED_MAX_INTERSTITIAL.value,
            "adName" to adsName.value,
        )
    }

    /**
     * Video start and completion are not tracked; the reward is reported only from onUserRewarded.
     */
    override fun onRewardedVideoStarted(ad: MaxAd) {}

    override fun onRewardedVideoCompleted(ad: MaxAd) {}

    /**
     * The reward goes to adsTracker twice, through onUserRewarded and onRewardEarned, then is
     * logged with status IMPRESSION.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // The MaxReward is never read, so neither adsTracker call nor the tracking event carries
        // an amount or label.
        val adsName = AdsName.AD_MAX
        adsTracker.onUserRewarded(
            placementId,
            adsName.value,
            requestId,
        )

        // onAdRewarded is the only adsTracker call here that takes no requestId.
        adsTracker.onAdRewarded(
            placementId, adsName.value
        )

        // This is the only IMPRESSION event in the class, so an impression is tracked only when
        // MAX grants a reward.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.IMPRESSION,
            requestId,
            ActionWithAds.SHOW_ADS,
            "ads_name" to adsName.value,
            "script_name" to AdsScriptName.REWARDED_MAX_NORMAL.value
        )
    }
}
