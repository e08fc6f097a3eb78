/*
 * Receives the result of a Google app open ad load and feeds it back into the manager and
 * tracking. On success it clears the manager's showing flag, attaches a paid-event listener that
 * reports revenue to Adjust and the SDK tracker, stores the ad in the manager's loaded list,
 * re-sorts that list, notifies the optional callback, and logs a LOADED event. On failure it
 * clears the showing flag, finishes the callback and logs a LOAD_FAIL event with the error
 * details. Both paths report the time elapsed since loadStartTime.
 */
package com.google.sdk_bmik

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

class AppOpenDefaultLoadCallback(
    private val manager: AppOpenAdsManager,
    private val callback: AdsLoadCallback?,
    private val placement: String,
    private val adName: String,
    private val sequence: Long,
    private val loadStartTime: Long,
    private val adUnitId: String
) : AppOpenAd.AppOpenAdLoadCallback() {

    /**
     * Constant origin tag stored with each loaded item this callback creates.
     */
    private val source: String = "from_single_default"

    override fun onAdLoaded(ad: AppOpenAd) {
        logDebugIfEnabled("AppOpenADMANAGER loadDefaultAds onAdLoaded ")
        super.onAdLoaded(ad)
        // Cleared on both load outcomes, before any other work.
        manager.setAdsShowing(false)
        // Set before the ad is stored, so revenue from any later showing of it is reported.
        ad.onPaidEventListener =
            OnPaidEventListener { trackPaidEvent(ad, it) }
        manager.loadedAds.add(
            OpenAdsLoadedItem(sequence, ad, 0, System.currentTimeMillis(), "ads_normal", source)
        )
        // Sorted only when at least two items exist; runCatching discards any exception from the
        // comparator or the sort, so the callback and tracking below still run.
        manager.loadedAds.runCatching {
            if (this.size > 1) {
                sortWith(OpenAdsPriorityComparator())
            }
        }

        // Fires after the ad is in the list, so code reacting to it can find the ad there.
        callback?.onSuccess()

        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOADED,
            placement,
            ActionWithAds.LOAD_ADS,
            adName,
            sequence,
            scriptName = AdsScriptName.OPEN_ADMANAGER_DEFAULT_NORMAL.value
        )
        // The time value is computed by minusLoadTime from loadStartTime, and the ad unit id is
        // trimmed of surrounding whitespace.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId(AdsName.AD_MANAGER.value)" to adUnitId.trim(),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to AdsScriptName.OPEN_ADMANAGER_DEFAULT_NORMAL.value,
            "adName" to adName
        )
    }

    companion object {
        /**
         * Micros are divided by one million for both reports, so 2,500,000 micros in USD is sent
         * as 2.5 USD.
         */
        private fun trackPaidEvent(ad: AppOpenAd, value: AdValue) {
            logDebugIfEnabled("AppOpenADMANAGER OnPaidEventListener ")
            val adjustAdRevenue =
                AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                value.valueMicros.div(
                    1000000.0
                ), value.currencyCode
            )
            Adjust.trackAdRevenue(adjustAdRevenue)

            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                value.valueMicros.div(1e6),
                value.currencyCode,
                ad.adUnitId,
                ad.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.OPEN_AD,
                "Open_Ad"
            )
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        manager.setAdsShowing(false)
        // The callback is finished rather than failed, with callPostFailed set to false.
        callback?.onFinish(callPostFailed = false)
        AdsLogger.logErrorIfEnabled("AppOpenADMANAGER loadDefaultAds onAdFailedToLoad $loadAdError")
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOAD_FAIL,
            placement,
            ActionWithAds.LOAD_ADS,
            adName,
            sequence,
            scriptName = AdsScriptName.OPEN_ADMANAGER_DEFAULT_NORMAL.value
        )
        // Unlike the success log, this one also carries the error message and the numeric error
        // code.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId(AdsName.AD_MANAGER.value)" to adUnitId.trim(),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to AdsScriptName.OPEN_ADMANAGER_DEFAULT_NORMAL.value,
            "adName" to adName
        )
    }
}
