/*
 * Handles the AdMob app-open load result for one configured item. On success it attaches a
 * paid-event handler that reports revenue to Adjust and the SDK tracker. It then adds the ad to
 * the manager's loadedAds list, re-sorts that list, calls resetLoading, notifies the caller and
 * sends load events. On failure it calls resetLoading, reports onFinish(false) and sends failure
 * events with the error. In both paths resetLoading runs before the caller's callback.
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
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdmobSequentLoadCallback(
    private val openAdsManager: AppOpenAdmobManager,
    private val loadCallback: AdsLoadCallback?,
    private val itemDetails: OpenAdsItemDetails,
    private val screenName: String?,
    private val adName: String?,
    private val loadTimestamp: Long,
    private val scriptName: AdsScriptName,
    private val loadStartTime: Long,
    private val highPriorityRank: Int,
    private val itemTag: String?,
) : AppOpenAd.AppOpenAdLoadCallback() {

    /**
     * The revenue helper holds no instance state, so it sits in the companion object.
     */
    private companion object {
        private fun trackPaidEvent(result: AppOpenAd, adValue: AdValue) {
            AdsLogger.logDebugIfEnabled("AppOpenAdmob loadAdsNext OnPaidEventListener ")

            val adRevenue = AdjustAdRevenue("admob_sdk")
            // Dividing by 1_000_000.0 turns micros into currency units as a Double: for example,
            // 2_500_000 micros becomes 2.5. Integer division would truncate this.
            adRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
            Adjust.trackAdRevenue(adRevenue)

            // The same amount goes to the SDK tracker. The mediation adapter class name is
            // replaced by "unknown" when it is null.
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros / 1_000_000.0,
                adValue.currencyCode,
                result.adUnitId,
                result.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.OPEN_AD,
                "Open_Ad"
            )
        }
    }

    override fun onAdLoaded(result: AppOpenAd) {
        super.onAdLoaded(result)

        // The listener captures this ad, so each revenue report carries the unit id and adapter of
        // the ad that earned it.
        result.setOnPaidEventListener { adValue ->
            trackPaidEvent(result, adValue)
        }
        val loadedList = openAdsManager.loadedAds
        // The entry records loadTimestamp, the ad, the item's priority and the time it was added.
        // Its label is "ads_higher" when highPriorityRank is above 0; a rank of 0 or less gives
        // "ads_normal".
        loadedList.add(
            OpenAdsLoadedItem(
                loadTimestamp,
                result,
                itemDetails.priority,
                System.currentTimeMillis(),
                if (highPriorityRank > 0) "ads_higher" else "ads_normal",
                itemTag
            )
        )
        // Keep the loaded ads ordered by priority.
        runCatching {
            val sortedList = openAdsManager.loadedAds
            // A list of one item needs no sort. runCatching swallows any exception from the
            // comparator, so a failed sort does not stop the rest of the success path.
            if (sortedList.size > 1) {
                sortedList.sortWith(OpenAdsLoadedListComparator())
            }
        }
        AdsLogger.logDebugIfEnabled(
            "AppOpenAdmob loadAdsNext onAdLoaded priority:${itemDetails.priority}"
        )

        // The loading state is reset before onSuccess, so code run by the caller's callback comes
        // after the reset.
        openAdsManager.resetLoading()
        loadCallback?.onSuccess()

        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOADED,
            screenName,
            ActionWithAds.LOAD_ADS,
            adName,
            loadTimestamp,
            scriptName.value
        )
        val statusEvent = StatusAdsResult.LOADED
        // The ad-log payload uses loadStartTime for its time field, while trackingAllAds above
        // uses loadTimestamp. The unit id is looked up under the AdMob network name.
        val payload = listOf(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", itemDetails.priority.toString()),
            Pair("adStatus", statusEvent.value),
            Pair("adUnitId", itemDetails.adUnitId(AdsName.AD_MOB.value)),
            Pair("adFormat", AdsType.OPEN_AD.value),
            Pair("scriptName", scriptName.value),
            Pair("adName", adName)
        )
        // The pairs are spread into the vararg parameter.
        SDKTrackingController.trackingAdLog(*payload.toTypedArray())
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // On failure no entry is added to loadedAds. The caller gets onFinish(false) instead of
        // onSuccess.
        openAdsManager.resetLoading()
        loadCallback?.onFinish(false)
        AdsLogger.logErrorIfEnabled(
            "AppOpenAdmob loadAdsNext onAdFailedToLoad priority:${itemDetails.priority}"
        )

        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOAD_FAIL,
            screenName,
            ActionWithAds.LOAD_ADS,
            adName,
            loadTimestamp,
            scriptName.value
        )
        val errorEvent = StatusAdsResult.LOAD_FAIL
        // This matches the success payload, plus the error message and the error code as text.
        val errorPayload = listOf(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", itemDetails.priority.toString()),
            Pair("adStatus", errorEvent.value),
            Pair("message", error.message),
            Pair("errorCode", error.code.toString()),
            Pair("adUnitId", itemDetails.adUnitId(AdsName.AD_MOB.value)),
            Pair("adFormat", AdsType.OPEN_AD.value),
            Pair("scriptName", scriptName.value),
            Pair("adName", adName)
        )
        SDKTrackingController.trackingAdLog(*errorPayload.toTypedArray())
    }
}
