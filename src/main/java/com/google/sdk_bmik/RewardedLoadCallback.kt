/*
 * Handles the outcome of one rewarded ad request for RewardedManager. A loaded ad is stored in
 * manager.adManagerAd and given a paid-event hook and a RewardedAdManagerCallback for full-screen
 * events. It is then announced to either the manager's backupCallback or its reporter, depending
 * on isBackUp. On failure the stored ad is cleared. A backup request then reports the failure to
 * backupCallback, while a normal request asks the manager to load again. Both paths send an
 * all-ads event and an ad log with the time elapsed since startTime.
 */
package com.google.sdk_bmik

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * isBackUp decides which listener hears the outcome and whether a failure starts another load.
 * placement and source are passed through to those listeners and to tracking.
 */
class RewardedLoadCallback(
    private val manager: RewardedManager,
    private val isBackUp: Boolean,
    private val placement: String,
    private val source: String,
    private val scriptName: AdsScriptName,
    private val startTime: Long,
    private val adUnitId: String
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        SDKTrackingController.trackingAllAds(
            actionAdsName = ActionAdsName.REWARDED,
            status = StatusAdsResult.LOADED,
            actionScreen = source,
            withAds = ActionWithAds.LOAD_ADS,
            adsName = AdsName.AD_MANAGER.value,
            adsScript = scriptName.value
        )
        // Overwrites any ad the manager held before; the failure path sets the same field to null.
        manager.adManagerAd = rewardedAd
        rewardedAd.setOnPaidEventListener {
            Companion.trackPaidAdRevenue(rewardedAd, it)
        }
        // Set through the stored field, which now holds this ad, so full-screen events carry this
        // request's scriptName and placement.
        manager.adManagerAd?.fullScreenContentCallback =
            RewardedAdManagerCallback(manager, scriptName, placement)
        // Reported once the ad is stored and wired, so a show made from the report finds it.
        if (isBackUp) {
            manager.backupCallback?.onAdLoaded(
                placement,
                AdsName.AD_MANAGER.value,
                source
            )
        } else {
            manager.reporter.onAdLoaded(
                screen = placement,
                adsName = AdsName.AD_MANAGER.value,
                source = source
            )
        }

        // The trackingAllAds call sends the passed scriptName, but this log always sends
        // REWARDED_ADMANAGER_NORMAL; the unit id is logged untrimmed.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to adUnitId,
            "adFormat" to AdsType.REWARD_AD.value,
            "scriptName" to AdsScriptName.REWARDED_ADMANAGER_NORMAL.value,
            "adName" to AdsName.AD_MANAGER.value
        )
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Cleared before anything else, so no earlier ad stays stored after a failed request.
        manager.adManagerAd = null
        if (isBackUp) {
            manager.backupCallback?.onAdFailed(
                placement,
                AdsName.AD_MANAGER.value,
                source
            )
        } else {
            // A normal request reloads through the manager with the same placement and source but
            // no listener, so nothing outside the manager hears this failure directly.
            manager.loadRewardedAd(
                screen = placement,
                trackingScreen = source,
                listener = null
            )
        }
        SDKTrackingController.trackingAllAds(
            actionAdsName = ActionAdsName.REWARDED,
            status = StatusAdsResult.LOAD_FAIL,
            actionScreen = source,
            withAds = ActionWithAds.LOAD_ADS,
            adsName = AdsName.AD_MANAGER.value,
            adsScript = scriptName.value
        )
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to adError.message,
            "errorCode" to adError.code.toString(),
            "adUnitId" to adUnitId,
            "adFormat" to AdsType.REWARD_AD.value,
            "scriptName" to AdsScriptName.REWARDED_ADMANAGER_NORMAL.value,
            "adName" to AdsName.AD_MANAGER.value
        )
    }

    companion object {
        /**
         * Divides micros by 1,000,000, so 750,000 micros becomes 0.75. It sends the amount to
         * Adjust under "admob_sdk" and to SDKTrackingController labeled as Ad Manager rewarded
         * video.
         */
        fun trackPaidAdRevenue(
            ad: RewardedAd,
            adValue: AdValue
        ) {

            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                adValue.valueMicros.toDouble() / 1_000_000.0,
                adValue.currencyCode
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
            SDKTrackingController.trackingCustomPaidAd(
                adsPlatformName = AdsPlatformName.AD_MANAGER,
                adsName = "Ad_Manager",
                revenue = adValue.valueMicros.toDouble() / 1_000_000.0,
                reCurrency = adValue.currencyCode,
                unitId = ad.adUnitId,
                bundleId = ad.responseInfo.mediationAdapterClassName
                    ?: "unknown",
                adsFormat = AdsPlatformFormatName.REWARDED_VIDEO,
                placement = "Rewarded_Video"
            )

        }
    }
}
