/*
 * Receives the load result of an AdMob rewarded ad held as the rewarded manager's backup ad. On
 * success it stores the ad in manager.admobBackupAd and records load tracking. It also attaches a
 * paid-event handler that reports revenue to Adjust and the SDK tracker, and installs a
 * full-screen callback built from the same manager, script name and placement. On failure it
 * clears admobBackupAd and logs the error message and code. The manager's admobBackupAd field is
 * the state this class shares with the rest of the rewarded flow.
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
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Load callback for the AdMob mediation rewarded ad.
 */
internal class RewardedAdmobLoadCallback(
    private val manager: RewardedManager,
    private val scriptName: AdsScriptName,
    private val loadStartTime: Long,
    private val adUnitId: String,
    private val placement: String
) : RewardedAdLoadCallback() {
    /**
     * Every tracking call in this class reports this fixed screen name rather than the placement.
     */
    private val screenName = "default_screen"
    private val listener: AdsEventListener? = null

    override fun onAdLoaded(ad: RewardedAd) {
        SdkLog.logDebugIfEnabled("RewardedManager admob Mediation onAdLoaded")
        manager.admobBackupAd = ad
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.LOADED,
            screenName,
            ActionWithAds.LOAD_ADS,
            AdsName.AD_MOB.value,
            scriptName.value
        )
        // The handlers are set through manager.admobBackupAd, which was just assigned this ad; the
        // paid handler passes the captured ad so revenue reporting reads that ad's unit id and
        // adapter name.
        manager.admobBackupAd?.setOnPaidEventListener { adValue ->
            trackPaidAdRevenue(ad, adValue)
        }
        manager.admobBackupAd?.fullScreenContentCallback = RewardedAdMobMediationCallback(
            manager, scriptName, listener, placement
        )
        // Unlike the floor banners, this log carries a fixed priority of "0" and the mediation
        // script name, whatever scriptName was passed in.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to adUnitId,
            "adFormat" to AdsType.REWARD_AD.value,
            "scriptName" to AdsScriptName.REWARDED_ADMOB_MEDIATION.value,
            "adName" to AdsName.AD_MOB.value
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Setting the field to null means the manager holds no earlier backup ad once a reload has
        // failed.
        manager.admobBackupAd = null
        SdkLog.logDebugIfEnabled("RewardedManager admob Mediation ${SDKErrorCode.LOAD_ADS_ERROR} $loadAdError")
        listener?.onAdFailed(placement, AdsName.AD_MOB.value, screenName)
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.LOAD_FAIL,
            screenName,
            ActionWithAds.LOAD_ADS,
            AdsName.AD_MOB.value,
            scriptName.value
        )
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to adUnitId,
            "adFormat" to AdsType.REWARD_AD.value,
            "scriptName" to AdsScriptName.REWARDED_ADMOB_MEDIATION.value,
            "adName" to AdsName.AD_MOB.value
        )
    }

    companion object {
        private fun trackPaidAdRevenue(ad: RewardedAd, adValue: AdValue) {
            val adRevenue = AdjustAdRevenue("admob_sdk")
            // Micros are divided by one million; for example, valueMicros 1_500_000 becomes 1.5 in
            // currencyCode, and the same value goes to both Adjust and the SDK tracker, with a
            // null adapter class name sent as "unknown".
            adRevenue.setRevenue(adValue.valueMicros.toDouble() / 1_000_000, adValue.currencyCode)
            Adjust.trackAdRevenue(adRevenue)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros.toDouble() / 1_000_000,
                adValue.currencyCode,
                ad.adUnitId,
                ad.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.REWARDED_VIDEO,
                "Rewarded_Video"
            )
        }
    }
}
