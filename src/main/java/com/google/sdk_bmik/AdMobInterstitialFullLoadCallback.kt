/*
 * Records the result of an AdMob interstitial load on the shared controller. On success it stores
 * the ad in the controller's fullScreenAd, attaches a paid-event listener, and tells backup
 * tracking and the ads listener. On failure it notifies them the same way and then clears
 * fullScreenAd. Both paths reset the controller's showing flag to false and send a tracking log
 * whose time comes from loadStartTime. The companion's trackPaidEvent turns the micro-unit ad
 * value into currency units and reports it to both the SDK tracker and Adjust.
 */
package com.google.sdk_bmik

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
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
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

/**
 * One instance serves one load request. Apart from manager, every constructor value only feeds
 * logging and tracking, while manager's fullScreenAd, backupHelper, adsListener and showing flag
 * are updated.
 */
class AdMobInterstitialFullLoadCallback(
    private val manager: AdMobInterstitialController,
    private val adsName: String,
    private val trackingScreen: String,
    private val scriptName: AdsScriptName,
    private val loadStartTime: Long,
    private val adUnitId: String
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The ad is stored before the listener is attached, so the listener sits on the same
        // instance the controller holds.
        manager.fullScreenAd = interstitialAd
        // The lambda captures the argument interstitialAd, not the field, so revenue is still
        // reported for this ad if fullScreenAd is later replaced or cleared.
        manager.fullScreenAd?.setOnPaidEventListener { adValue: AdValue ->
            trackPaidEvent(interstitialAd, adValue)
        }
        logDebugIfEnabled("InterstitialAdMob LoadFullAdmob: onAdLoaded $adsName")
        manager.backupHelper.trackLoaded(AdsName.AD_MOB.value, trackingScreen, scriptName.value)
        // The showing flag is reset to false on both outcomes of a load.
        manager.setFullAdsShowing(false)
        manager.adsListener.onAdLoaded(adsName, AdsName.AD_MOB.value, trackingScreen)
        // Priority is always "0" on this path, and the ad unit id is trimmed of surrounding
        // whitespace before logging.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to adUnitId.trim(),
            "adFormat" to AdsType.FULL_AD.value,
            "scriptName" to scriptName.value,
            "adName" to AdsName.AD_MOB.value,
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        logDebugIfEnabled("InterstitialAdMob onAdFailedToLoad: Admob ${loadAdError.message}\n$loadAdError")
        manager.backupHelper.trackLoadFail(
            AdsName.AD_MOB.value, trackingScreen, scriptName.value
        )
        manager.setFullAdsShowing(false)
        manager.adsListener.onAdFailed(adsName, AdsName.AD_MOB.value, trackingScreen)
        // The field is cleared only after adsListener.onAdFailed returns, so code run from that
        // call still reads the previous fullScreenAd.
        manager.fullScreenAd = null
        // Unlike the success log, this one also carries the SDK's error message and numeric error
        // code.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to adUnitId.trim(),
            "adFormat" to AdsType.FULL_AD.value,
            "scriptName" to scriptName.value,
            "adName" to AdsName.AD_MOB.value,
        )
    }

    companion object {
        fun trackPaidEvent(interstitialAd: InterstitialAd, adValue: AdValue) {
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            // valueMicros is in millionths of the currency unit, so 1,250,000 micros becomes 1.25
            // before it goes to Adjust and to the SDK tracker.
            adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            // The mediation adapter class name falls back to "unknown" when the response has none.
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode,
                interstitialAd.adUnitId,
                interstitialAd.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.INTERSTITIAL,
                "Interstitial"
            )
            // The Adjust revenue object is built first but is only sent after the SDK tracking
            // call.
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
    }

}
