/*
 * Each callback of a parallel app-open batch records one request's outcome and then decides
 * whether the whole batch can be reported. A success first stores the ad in
 * adsCollection.loadedAds and re-sorts that list. Both success and failure then bump the shared
 * counter and mark the matching entry in loadedItems. The batch is reported when all requests have
 * answered, when the top-priority entry has loaded, or otherwise by
 * AppOpenAdmobManager.checkAllLoadedAndNotify. resetLoading always runs before callback and
 * loadResultListener are notified.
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
import com.meltato.android.sdk.model.dto.OpenAdsCheckLoadedItem
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.jvm.internal.Ref

/**
 * One instance serves each request in a parallel batch of totalCount requests. loadCounter,
 * loadedItems and finished are shared across the batch. finished ensures callback and
 * loadResultListener fire at most once.
 */
class AppOpenAdmobParallelLoadCallback(
    private val loadCounter: Ref.IntRef,
    private val loadedItems: ArrayList<OpenAdsCheckLoadedItem>,
    private val totalCount: Int,
    private val adsCollection: AppOpenAdmobManager,
    private val finished: Ref.BooleanRef,
    private val callback: (String) -> Unit,
    private val loadResultListener: AdsLoadCallback?,
    private val itemDetails: OpenAdsItemDetails,
    private val placement: String,
    private val adName: String,
    private val loadTime: Long,
    private val scriptName: AdsScriptName,
    private val requestTime: Long,
    private val higherPriority: Int,
    private val loadLabel: String
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        // The paid listener is attached before the ad is stored, so revenue from any later show is
        // tracked.
        ad.setOnPaidEventListener { adValue ->
            trackPaidEvent(ad, adValue)
        }
        // The tag is "ads_higher" only when higherPriority is positive and equals this request's
        // priority. For example, higherPriority 3 tags a priority-3 ad "ads_higher" and a
        // priority-2 ad "ads_normal"; a higherPriority of 0 tags every ad "ads_normal".
        adsCollection.loadedAds.add(
            OpenAdsLoadedItem(
                loadTime,
                ad,
                itemDetails.priority,
                System.currentTimeMillis(),
                if (higherPriority > 0 && higherPriority == itemDetails.priority) "ads_higher" else "ads_normal",
                loadLabel
            )
        )
        // A failed sort is swallowed, and the new ad stays in the list unsorted.
        try {
            val size = adsCollection.loadedAds.size
            if (size > 1) {
                // Ordering is left to OpenAdsLoadedSortComparator, and a list of one item is not
                // sorted.
                adsCollection.loadedAds.sortWith(OpenAdsLoadedSortComparator())
            }
        } catch (_: Throwable) {
        }

        AdsLogger.logDebugIfEnabled("AppOpenAdmob loadAdsParallel onAdLoaded priority=${itemDetails.priority}")
        // The counter grows on both success and failure, so it reaches totalCount once every
        // request has reported.
        loadCounter.element++
        loadedItems.firstOrNull {
            // The entry must match both priority and the AdMob unit id, and only the first match
            // is marked. If nothing matches, no entry is marked, but the counter has still
            // advanced.
            it.priority == itemDetails.priority
                    && it.openAdId == itemDetails.adUnitId(AdsName.AD_MOB.value)
        }?.apply {
            // isLoaded means this request has answered, and isLoadedSuccess means it answered with
            // an ad. The failure path sets only isLoaded.
            isLoaded = true
            isLoadedSuccess = true
        }

        // Exact equality means only the callback whose increment makes the count equal totalCount
        // takes this branch.
        if (loadCounter.element == totalCount) {
            adsCollection.resetLoading()
            // resetLoading sits outside the finished guard, so it can run again on a callback that
            // arrives after the batch has already been reported.
            if (!finished.element) {
                finished.element = true
                callback("loaded")
                loadResultListener?.onSuccess()
            }
        } else {
            // The batch can finish early. For example, with priorities 1, 2 and 3, a success of 3
            // reports "loaded" without waiting for 1 and 2. Later callbacks still count and track,
            // but finished blocks a second notification.
            val maxItem = loadedItems.maxByOrNull { it.priority }
            // maxByOrNull picks the first entry with the highest priority. It returns null for an
            // empty loadedItems, and the code then falls through to the shared check.
            if (maxItem != null && maxItem.isLoaded && maxItem.isLoadedSuccess) {
                adsCollection.resetLoading()
                if (!finished.element) {
                    finished.element = true
                    callback("loaded")
                    loadResultListener?.onSuccess()
                }
            } else {
                // Neither the batch is complete nor the top priority loaded, so the shared check
                // decides whether to notify.
                AppOpenAdmobManager.checkAllLoadedAndNotify(
                    loadedItems, adsCollection, finished,
                    callback, loadResultListener, itemDetails
                )
            }
        }

        // Tracking runs on every callback, even after the batch has finished.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOADED,
            placement,
            ActionWithAds.LOAD_ADS,
            adName,
            loadTime,
            scriptName.value
        )
        // The "time" field comes from requestTime through IkmSdkUtils.minusLoadTime, while
        // trackingAllAds above receives loadTime; the two are separate values.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(requestTime).toString(),
            "priority" to itemDetails.priority.toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to itemDetails.adUnitId(AdsName.AD_MOB.value),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to scriptName.value,
            "adName" to adName
        )
    }

    /**
     * The failure path counts and decides like onAdLoaded, but it stores no ad and never sets
     * isLoadedSuccess.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        loadCounter.element++
        loadedItems.firstOrNull {
            // Because only isLoaded is set, a failed top-priority entry can never meet the
            // early-finish test below.
            it.priority == itemDetails.priority
                    && it.openAdId == itemDetails.adUnitId(AdsName.AD_MOB.value)
        }?.isLoaded = true

        if (loadCounter.element == totalCount) {
            adsCollection.resetLoading()
            if (!finished.element) {
                finished.element = true
                // When the last request fails, the batch still reports "loaded" if any earlier
                // item succeeded.
                val hasSuccess = loadedItems.firstOrNull { it.isLoadedSuccess && it.isLoaded }
                // Only entries marked by earlier successes can match here. For example, with
                // totalCount 2, a success at priority 1 followed by a failure at priority 2 finds
                // the priority-1 entry and reports "loaded", provided finished was not already
                // set.
                if (hasSuccess != null) {
                    callback("loaded")
                    loadResultListener?.onSuccess()
                } else {
                    callback("load_fail")
                    loadResultListener?.onFinish(false)
                }
            }
        } else {
            // The test reads only the shared loadedItems, so a failure can still end the batch
            // when another callback has already marked the top-priority entry as a success.
            val maxItem = loadedItems.maxByOrNull { it.priority }
            if (maxItem != null && maxItem.isLoaded && maxItem.isLoadedSuccess) {
                adsCollection.resetLoading()
                if (!finished.element) {
                    finished.element = true
                    callback("loaded")
                    loadResultListener?.onSuccess()
                }
            } else {
                // The shared check receives the same loadedItems, finished flag and both listeners
                // that this class guards, so its notification shares the same at-most-once flag.
                AppOpenAdmobManager.checkAllLoadedAndNotify(
                    loadedItems, adsCollection, finished,
                    callback, loadResultListener, itemDetails
                )
            }
        }

        // The failure log includes the running counter, which shows how many of totalCount have
        // answered so far.
        AdsLogger.logDebugIfEnabled("AppOpenAdmob loadAdsParallel onAdFailedToLoad countCallback=${loadCounter.element},p:${itemDetails.priority},${adError}")
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOAD_FAIL,
            placement,
            ActionWithAds.LOAD_ADS,
            adName,
            loadTime,
            scriptName.value
        )
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(requestTime).toString(),
            "priority" to itemDetails.priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to adError.message,
            "errorCode" to adError.code.toString(),
            "adUnitId" to itemDetails.adUnitId(AdsName.AD_MOB.value),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to scriptName.value,
            "adName" to adName
        )
    }

    companion object {
        /**
         * valueMicros is a Long divided by a Double, so for example 2_000_000 micros becomes 2.0.
         * A null mediation adapter class name is reported as "unknown".
         */
        private fun trackPaidEvent(ad: AppOpenAd, adValue: AdValue) {
            AdsLogger.logDebugIfEnabled("AppOpenAdmob loadAdsParallel OnPaidEventListener ")
            val adjustAdRevenue =
                AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode,
                ad.adUnitId,
                ad.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.OPEN_AD,
                "Open_Ad"
            )
        }
    }
}
