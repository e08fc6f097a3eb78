/*
 * Receives the result of a backup AdMob interstitial load and reports it back to the
 * AdMobInterstitialController. On success it clears the controller's isBackupLoading flag, stores
 * the ad as backupFullAd and attaches a paid-event listener that sends revenue to Adjust and the
 * SDK tracker. It then records a loaded event. On failure it clears the flag and records a
 * load-fail event. Both paths log the time elapsed since loadStartTime and the AD_MOB unit id
 * taken from the BackUpAdsDto.
 */
package com.google.sdk_bmik

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdMobInterstitialLoadCallback(private val loader: AdMobInterstitialController, private val loadStartTime: Long, private val backUpAdsDto: BackUpAdsDto) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        loader.isBackupLoading = false
        loader.backupFullAd = interstitialAd
        // Each paid event sends the same value to the SDK tracker and to Adjust. The adapter class
        // name falls back to "unknown" when it is absent.
        interstitialAd.setOnPaidEventListener { adValue ->
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            // Micros are divided by 1e6 to get currency units, so 1,500,000 micros becomes 1.5.
            adjustAdRevenue.setRevenue((adValue.valueMicros / 1e6), adValue.currencyCode)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros / 1e6,
                adValue.currencyCode,
                interstitialAd.adUnitId,
                interstitialAd.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.INTERSTITIAL,
                "Interstitial"
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
        AdsLogger.logDebugIfEnabled("InterstitialAdMob loadFullAdsWithId AD_MOB onAdLoaded")
        // The helper and the log below both use the fixed default-normal interstitial script name,
        // whatever the load was for.
        loader.defaultHelper.trackLoaded(AdsName.AD_MOB.value, "", AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value)
        // Tracking Log
        val adLoadKey = AdsName.AD_MOB
        // Priority is always sent as 0. The time is the elapsed value computed from loadStartTime.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to 0.toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to backUpAdsDto.adUnitId(adLoadKey.value),
            "adFormat" to AdsType.FULL_AD.value,
            "scriptName" to AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value,
            "adName" to adLoadKey.value
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.isBackupLoading = false
        AdsLogger.logDebugIfEnabled("InterstitialAdMob loadFullAdsWithId AD_MOB onAdFailedToLoad,$loadAdError")
        loader.defaultHelper.trackLoadFail(AdsName.AD_MOB.value, "", AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value)
        // Tracking Log
        val loadFailKey = AdsName.AD_MOB
        // Sends the same fields as the loaded log, plus the message and code from LoadAdError.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to 0.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to backUpAdsDto.adUnitId(loadFailKey.value),
            "adFormat" to AdsType.FULL_AD.value,
            "scriptName" to AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value,
            "adName" to loadFailKey.value
        )
    }
}
