/*
 * Handles the result of loading the backup AdMob rewarded ad for a RewardedManager. On success it
 * stores the ad in the manager's admobDefaultAd slot and records load tracking. It then attaches a
 * paid-event listener that reports revenue to Adjust and to the SDK tracker, and installs a
 * RewardedAdCallback for full-screen events. On failure it clears the slot and records failure
 * tracking. Both paths log the time elapsed since loadStartTime.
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

class RewardedBackupLoadCallback(
    val manager: RewardedManager,
    val scriptName: AdsScriptName,
    val loadStartTime: Long,
    val adUnitId: String,
    val placement: String
) : RewardedAdLoadCallback() {
    
    /**
     * Tracking always uses this fixed screen name, not the placement.
     */
    val screenName = "default_screen"
    val fallback: AdsEventListener? = null
    
    override fun onAdLoaded(ad: RewardedAd) {
        AdsLogger.logDebugIfEnabled("RewardedManager admob default onAdLoaded")
        
        // The listeners below are attached through the manager's slot rather than the local ad, so
        // they go to whatever the slot holds at that moment.
        manager.admobDefaultAd = ad
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.LOADED,
            screenName,
            ActionWithAds.LOAD_ADS,
            AdsName.AD_MOB.value,
            scriptName.value
        )
        
        // Revenue is reported with the local ad's unit id and response info.
        manager.admobDefaultAd?.setOnPaidEventListener { adValue ->
            trackPaidEvent(ad, adValue)
        }
        
        manager.admobDefaultAd?.fullScreenContentCallback = RewardedAdCallback(
            manager,
            scriptName,
            fallback,
            placement
        )
        
        // Priority is always "0" and the script name is fixed to the AdMob rewarded backup value.
        // trackingAllAds above uses the constructor's scriptName instead.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to adUnitId,
            "adFormat" to AdsType.REWARD_AD.value,
            "scriptName" to AdsScriptName.REWARDED_ADMOB_BACKUP.value,
            "adName" to AdsName.AD_MOB.value
        )
    }
    
    override fun onAdFailedToLoad(error: LoadAdError) {
        // Clearing the slot first means a failed backup load leaves no earlier ad in the manager's
        // slot.
        manager.admobDefaultAd = null
        AdsLogger.logDebugIfEnabled("RewardedManager admob backup " + SDKErrorCode.LOAD_ADS_ERROR + " " + error)
        fallback?.onAdFailed(placement, AdsName.AD_MOB.value, screenName)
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
            "message" to error.message,
            "errorCode" to error.code.toString(),
            "adUnitId" to adUnitId,
            "adFormat" to AdsType.REWARD_AD.value,
            "scriptName" to AdsScriptName.REWARDED_ADMOB_BACKUP.value,
            "adName" to AdsName.AD_MOB.value
        )
    }
    
    companion object {
        /**
         * Converts micros to currency units by dividing by 1,000,000. For example, valueMicros
         * 2,500 in USD becomes 0.0025 USD. The same amount goes to Adjust under the admob_sdk
         * source and to the SDK's custom paid-ad tracking.
         */
        @JvmStatic
        fun trackPaidEvent(rewardedAd: RewardedAd, adValue: AdValue) {
            val adRevenue = AdjustAdRevenue("admob_sdk")
            adRevenue.setRevenue((adValue.valueMicros.toDouble() / 1000000L.toDouble()), adValue.currencyCode)
            Adjust.trackAdRevenue(adRevenue)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                (adValue.valueMicros.toDouble() / 1000000L.toDouble()),
                adValue.currencyCode,
                rewardedAd.adUnitId,
                rewardedAd.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.REWARDED_VIDEO,
                "Rewarded_Video"
            )
        }
    }
}
