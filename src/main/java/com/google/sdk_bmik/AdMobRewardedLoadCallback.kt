/*
 * Handles the result of one AdMob rewarded-ad load for a RewardedManager. On success it stores the
 * ad in the manager, hooks up revenue tracking and the full-screen callback, reports the load and
 * logs timing. On failure it clears the manager's ad and either reports the error or asks the
 * manager to load again. The isPrimary flag picks the path: true goes through the manager's
 * backupCallback, false through its reporter or a fresh load. Each outcome is sent both as a
 * summary event and as a detailed ad log.
 */
package com.google.sdk_bmik

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.android.sdk.listener.IkmLoadRewardAdListener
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
 * loadStartTime is turned into elapsed time for the ad log in both callbacks, and adUnitId is used
 * only in those logs.
 */
class AdMobRewardedLoadCallback(
    private val rewardedManager: RewardedManager,
    private val isPrimary: Boolean,
    private val placementId: String,
    private val screen: String,
    private val listener: IkmLoadRewardAdListener?,
    private val scriptName: AdsScriptName,
    private val loadStartTime: Long,
    private val adUnitId: String
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        AdsLogger.logDebugIfEnabled("RewardedManager admob normal onAdLoaded")
        
        SDKTrackingController.trackingAllAds(ActionAdsName.REWARDED, StatusAdsResult.LOADED, screen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.value, scriptName.value)
        
        // Stored and wired before the load is reported, so a show made from a loaded callback finds
        // this ad; the lines below reach it through the manager field.
        rewardedManager.admobAd = rewardedAd
        
        // Each paid event on this ad is forwarded to trackPaidEvent, which reports the revenue to
        // Adjust and to the SDK tracker.
        rewardedAd.setOnPaidEventListener { adValue -> 
            AdMobRewardedLoadCallback.trackPaidEvent(rewardedAd, adValue)
        }
        
        rewardedManager.admobAd?.setFullScreenContentCallback(RewardedFullScreenCallback(rewardedManager, scriptName, placementId))
        
        // Exactly one of the two manager-side receivers hears about the load, while the caller's
        // listener below is told in both cases.
        if (isPrimary) {
            rewardedManager.backupCallback?.onAdLoaded(placementId, AdsName.AD_MOB.value, screen)
        } else {
            rewardedManager.reporter.onAdLoaded(placementId, AdsName.AD_MOB.value, screen)
        }
        
        listener?.onAdsLoaded()
        
        // The time entry is IkmSdkUtils.minusLoadTime applied to the start time given when this
        // callback was built.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair("adUnitId", adUnitId),
            Pair("adFormat", AdsType.REWARD_AD.value),
            Pair("scriptName", AdsScriptName.REWARDED_ADMOB_NORMAL.value),
            Pair("adName", AdsName.AD_MOB.value)
        )
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdsLogger.logDebugIfEnabled("RewardedManager onAdFailedToLoad: ${adError.message}")
        
        // Clearing the field drops any ad stored by an earlier successful load.
        rewardedManager.admobAd = null
        
        // A primary failure ends here with LOAD_ADS_ERROR to the listener; a non-primary failure
        // tells the listener nothing and starts a new load through the manager with the same
        // placement, screen and listener.
        if (isPrimary) {
            rewardedManager.backupCallback?.onAdFailed(placementId, AdsName.AD_MOB.value, screen)
            listener?.onAdsLoadFail(SDKErrorCode.LOAD_ADS_ERROR.code)
        } else {
            rewardedManager.loadRewardedAd(placementId, screen, listener)
        }
        
        SDKTrackingController.trackingAllAds(ActionAdsName.REWARDED, StatusAdsResult.LOAD_FAIL, screen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.value, scriptName.value)
        
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
            Pair("message", adError.message),
            Pair("errorCode", adError.code.toString()),
            Pair("adUnitId", adUnitId),
            Pair("adFormat", AdsType.REWARD_AD.value),
            Pair("scriptName", AdsScriptName.REWARDED_ADMOB_NORMAL.value),
            Pair("adName", AdsName.AD_MOB.value)
        )
    }
    
    companion object {
        /**
         * Revenue arrives in micros and is divided by one million, so valueMicros 2500000 becomes
         * 2.5 in the given currency code; the same amount goes to Adjust under admob_sdk and to
         * the custom paid-ad tracking.
         */
        fun trackPaidEvent(rewardedAd: RewardedAd, adValue: AdValue) {
            val adRevenue = AdjustAdRevenue("admob_sdk")
            adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            Adjust.trackAdRevenue(adRevenue)
            
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode,
                rewardedAd.adUnitId,
                rewardedAd.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.REWARDED_VIDEO,
                "Rewarded_Video"
            )
        }
    }
}
