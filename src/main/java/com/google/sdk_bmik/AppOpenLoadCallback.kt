/*
 * Handles the outcome of one app-open ad load request and reports it to the ad manager, the caller
 * and the tracking and revenue services. A failed load resets the manager's loading state and
 * tells the listener `false`. A successful load clears the manager's `loading` flag and attaches a
 * revenue listener to the ad. It then stores the ad in the manager's shared `loadedAds` list,
 * re-sorts that list and calls `onSuccess`. Both paths pass a status string to `onResult` before
 * logging, so callers get the result even if tracking is slow.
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

class AppOpenLoadCallback(
    private val adManager: AppOpenAdsManager,
    private val loadListener: AdsLoadCallback?,
    private val onResult: (String) -> Unit,
    private val placement: String,
    private val adName: String,
    private val adsId: Long,
    private val scriptName: AdsScriptName,
    private val loadStartTime: Long,
    private val adUnitId: String,
    private val adsFrom: String
) : AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * Fixed at 1 for every ad this callback loads, so the same value is written into the stored
     * item and reported in the "priority" log field.
     */
    private val priority = 1

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // The manager's loading state is reset before any listener runs, so code reacting to the
        // failure already sees no load in progress.
        adManager.resetLoading()
        loadListener?.onFinish(false)
        onResult.invoke("load_fail")
        SdkLog.logErrorIfEnabled("AppOpenADMANAGER fetchAdNormal onAdFailedToLoad:$loadAdError ")
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOAD_FAIL,
            placement,
            ActionWithAds.LOAD_ADS,
            adName,
            adsId,
            scriptName.value
        )
        // The ad unit id is trimmed, so stray whitespace from configuration does not split the
        // logged values.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId(AdsName.AD_MANAGER.value)" to adUnitId.trim(),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to scriptName.value,
            "adName" to adName
        )
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER onAdLoaded ")
        super.onAdLoaded(appOpenAd)
        // The flag is cleared before the ad is added to the list, which mirrors the reset done on
        // the failure path.
        adManager.loading = false
        onResult.invoke("loaded")
        // The revenue listener is attached before the ad is cached, so revenue is reported
        // whenever the ad is later shown from `loadedAds`.
        appOpenAd.onPaidEventListener = OnPaidEventListener { adValue ->
            onPaidEvent(appOpenAd, adValue)
        }
        // The item records the load time from `currentTimeMillis`, the "ads_normal" tag and the
        // source passed in as `adsFrom`.
        adManager.loadedAds.add(
            OpenAdsLoadedItem(
                adsId,
                appOpenAd,
                priority,
                System.currentTimeMillis(),
                "ads_normal",
                adsFrom
            )
        )
        // Keep the loaded ads ordered by priority.
        try {
            // The list is sorted only when it holds two or more items. Any exception from sorting
            // is swallowed, so the load is still reported as a success.
            adManager.loadedAds.run {
                if (size > 1) {
                    sortWith(AdManagerNormalOpenAdsComparator())
                }
            }
        } catch (_: Throwable) {
        }
        loadListener?.onSuccess()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOADED,
            placement,
            ActionWithAds.LOAD_ADS,
            adName,
            adsId,
            scriptName.value
        )
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to priority.toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId(AdsName.AD_MANAGER.value)" to adUnitId.trim(),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to scriptName.value,
            "adName" to adName
        )
    }

    companion object {
        /**
         * Converts micros to currency units: a `valueMicros` of 250000 becomes 0.25. The same
         * amount and currency go to Adjust and to the SDK's own paid-ad tracking.
         */
        private fun onPaidEvent(appOpenAd: AppOpenAd, adValue: AdValue) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER OnPaidEventListener ")
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                (adValue.valueMicros / 1000000.0), adValue.currencyCode
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                (adValue.valueMicros / 1000000.0),
                adValue.currencyCode,
                appOpenAd.adUnitId,
                (appOpenAd.responseInfo.mediationAdapterClassName ?: "unknown"),
                AdsPlatformFormatName.OPEN_AD,
                "Open_Ad"
            )
        }
    }
}
