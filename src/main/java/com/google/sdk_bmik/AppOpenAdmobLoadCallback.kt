/*
 * Handles the result of one app-open ad load request and writes it into the shared
 * AppOpenAdmobManager state. On success it clears the manager's loading flag and adds the ad to
 * the manager's loadedAds list with its id, a fixed priority, the load timestamp and its source.
 * It then re-sorts that list and notifies the optional callback and tracking. On failure it resets
 * the manager's loading state, reports onFinish(false) and logs the error message and code. Each
 * loaded ad also gets a paid-event listener that reports its revenue to Adjust and to SDK
 * tracking.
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
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdmobLoadCallback(
    private val manager: AppOpenAdmobManager,
    private val callback: AdsLoadCallback?,
    private val onStateChanged: (String) -> Unit,
    private val adsPlacement: String,
    private val adName: String,
    private val adsId: Long,
    private val scriptName: AdsScriptName,
    private val loadTime: Long,
    private val adUnitId: String,
    private val adsFrom: String,
) : AppOpenAd.AppOpenAdLoadCallback() {

    /**
     * Every item this callback stores gets the same priority, 1, and that value is also written
     * into both ad logs.
     */
    private val priority = 1

    override fun onAdLoaded(ad: AppOpenAd) {
        AdsLogger.logDebugIfEnabled("AppOpenAdmob onAdLoaded ")
        super.onAdLoaded(ad)
        // The flag is cleared before any listener or tracker runs, so they already see the manager
        // as not loading.
        manager.loading = false
        onStateChanged("loaded")
        // The listener is set on the ad object itself, so it stays attached after the ad is stored
        // and shown later.
        ad.setOnPaidEventListener { adValue -> trackPaidEvent(ad, adValue) }
        // The item keeps the load time from System.currentTimeMillis(), the tag "ads_normal" and
        // adsFrom. AppOpenFullScreenCallback later reports that adsFrom value as ads_from.
        manager.loadedAds.add(
            OpenAdsLoadedItem(
                adsId,
                ad,
                priority,
                System.currentTimeMillis(),
                "ads_normal",
                adsFrom
            )
        )
        // Sắp xếp lại danh sách quảng cáo đã tải
        runCatching {
            // Sorting runs inside runCatching, so an exception from the comparator is swallowed
            // and the success callback below still fires. A list with one entry is left unsorted.
            val loadedAds = manager.loadedAds
            if (loadedAds.size > 1) {
                loadedAds.sortWith(OpenAdsLoadedItemPriorityComparator())
            }
        }
        // Success is reported only after the new item is in the list and the list is sorted.
        callback?.onSuccess()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOADED,
            adsPlacement,
            ActionWithAds.LOAD_ADS,
            adName,
            adsId,
            scriptName.value
        )
        // The time field is the elapsed value from minusLoadTime(loadTime), using the loadTime
        // given at construction. The adUnitId is trimmed before it is logged.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadTime).toString()),
            Pair("priority", priority.toString()),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair("adUnitId", adUnitId.trim()),
            Pair("adFormat", AdsType.OPEN_AD.value),
            Pair("scriptName", scriptName.value),
            Pair("adName", adName)
        )
    }

    override fun onAdFailedToLoad(ad: LoadAdError) {
        super.onAdFailedToLoad(ad)
        // Unlike the success path, which only sets loading to false, the failure path calls
        // resetLoading().
        manager.resetLoading()
        callback?.onFinish(false)
        onStateChanged("load_fail")
        AdsLogger.logErrorIfEnabled("AppOpenAdmob fetchAdNormal onAdFailedToLoad:$ad ")
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOAD_FAIL,
            adsPlacement,
            ActionWithAds.LOAD_ADS,
            adName,
            adsId,
            scriptName.value
        )
        // The failure log has the same fields as the success log, plus the SDK error message and
        // numeric code.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadTime).toString()),
            Pair("priority", priority.toString()),
            Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
            Pair("message", ad.message),
            Pair("errorCode", ad.code.toString()),
            Pair("adUnitId", adUnitId.trim()),
            Pair("adFormat", AdsType.OPEN_AD.value),
            Pair("scriptName", scriptName.value),
            Pair("adName", adName)
        )
    }

    private companion object {
        fun trackPaidEvent(ad: AppOpenAd, adValue: AdValue) {
            AdsLogger.logDebugIfEnabled("AppOpenAdmob OnPaidEventListener ")
            val adRevenue = AdjustAdRevenue("admob_sdk").apply {
                // Ad values arrive in micro-units, so dividing by 1,000,000.0 gives currency
                // units. For example, 2,500 micros becomes 0.0025 in adValue.currencyCode.
                setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
            }
            Adjust.trackAdRevenue(adRevenue)
            // SDK tracking gets the same amount that Adjust gets. The mediation adapter name falls
            // back to "unknown" when the response has none.
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros / 1_000_000.0,
                adValue.currencyCode,
                ad.adUnitId,
                ad.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.OPEN_AD,
                "Open_Ad"
            )
        }
    }
}
