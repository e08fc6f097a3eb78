/*
 * Handles the result of one app-open ad request that runs in a parallel batch alongside sibling
 * requests at other priorities. The batch shares its state through the Ref holders, the items list
 * and the pool. Each callback increments loadedCount and flags its own entry in items. It then
 * reports the batch in one of three ways: when every request has answered, when the top-priority
 * entry has succeeded, or otherwise by handing off to AppOpenAdsManager.checkParallelLoaded. A
 * loaded ad is kept in the pool in priority order and is tracked for revenue.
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
 * totalCount is the number of requests in the batch. loadedCount counts answers, whether success
 * or failure, so reaching totalCount means no callback of the batch is still pending.
 */
internal class AppOpenAdManagerParallelLoadCallback(
    private val loadedCount: Ref.IntRef,
    private val items: ArrayList<OpenAdsCheckLoadedItem>,
    private val totalCount: Int,
    private val pool: AppOpenAdsManager,
    private val finished: Ref.BooleanRef,
    private val onResult: (String) -> Unit,
    private val callback: AdsLoadCallback?,
    private val details: OpenAdsItemDetails,
    private val placement: String,
    private val adName: String,
    private val requestId: Long,
    private val scriptName: AdsScriptName,
    private val loadStartTime: Long,
    private val highPriority: Int,
    private val sourceTag: String,
) :
    AppOpenAd.AppOpenAdLoadCallback() {

    companion object {
        /**
         * Reports each paid event twice, once to Adjust and once to the SDK's own tracking,
         * converting micros to currency units: 2_500_000 micros becomes 2.5.
         */
        private fun onPaidEvent(
            ad: AppOpenAd,
            value: AdValue,
        ) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsParallel OnPaidEventListener ")
            AdjustAdRevenue("admob_sdk").apply {
                setRevenue(
                    value.valueMicros / 1000000.0, value.currencyCode
                )
                Adjust.trackAdRevenue(this)
            }
            // A null mediation adapter class name is sent as unknown.
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                value.valueMicros / 1000000.0,
                value.currencyCode,
                ad.adUnitId,
                ad.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.OPEN_AD,
                "Open_Ad"
            )
        }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        // The listener is attached at load time, so every paid event of this ad instance reaches
        // onPaidEvent.
        ad.setOnPaidEventListener { value ->
            onPaidEvent(ad, value)
        }
        // The tag is ads_higher only when highPriority is positive and equal to this request's
        // priority. For example, highPriority 3 with priority 3 gives ads_higher, while
        // highPriority 0 gives ads_normal for every request.
        val openAdsLoadedItem = OpenAdsLoadedItem(
            requestId,
            ad,
            details.priority,
            System.currentTimeMillis(),
            if (highPriority > 0 && highPriority == details.priority) {
                "ads_higher"
            } else {
                "ads_normal"
            },
            sourceTag,
        )
        pool.loadedAds.add(
            openAdsLoadedItem
        )
        // Keeps loadedAds in descending priority, so priorities 1, 5, 3 become 5, 3, 1. Any
        // exception thrown while sorting is swallowed by runCatching.
        runCatching {
            if (pool.loadedAds.size > 1) {
                pool.loadedAds.sortWith { o1, o2 ->
                    if (o1.priority > o2.priority) {
                        -1  // descending
                    } else if (o1.priority < o2.priority) {
                        1
                    } else {
                        0
                    }
                }
            }
        }

        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsParallel onAdLoaded priority=${details.priority}")
        // This answer is counted before the batch decision below, so it is included in the
        // comparison with totalCount.
        loadedCount.element++
        items.firstOrNull { it.priority == details.priority && it.openAdId == details.adUnitId(AdsName.AD_MANAGER.value) }
            ?.apply {
                // The entry is matched by both priority and ad unit id. If none matches, no flag
                // is set and the early-report check below cannot see this success.
                isLoaded = true
                isLoadedSuccess = true
            }
        if (loadedCount.element == totalCount) {
            pool.resetLoading()
            pool.noOp()
            // finished is shared across the batch, and checking and setting it before onResult
            // keeps these callbacks from reporting the same batch twice.
            if (!finished.element) {
                finished.element = true
                onResult("loaded")
                callback?.onSuccess()
            }
        } else {
            // The highest-priority ad is already loaded, so the result can be reported early
            val maxLoadingItem = items.maxByOrNull { it.priority }
            // maxByOrNull returns the first entry with the highest priority, so when two entries
            // tie at the top only the earlier one is checked. An empty items list gives null and
            // falls through to checkParallelLoaded.
            if (maxLoadingItem != null && maxLoadingItem.isLoaded && maxLoadingItem.isLoadedSuccess) {
                pool.resetLoading()
                pool.noOp()
                if (!finished.element) {
                    finished.element = true
                    onResult("loaded")
                    callback?.onSuccess()
                }
            } else {
                AppOpenAdsManager.checkParallelLoaded(
                    items, pool,
                    finished,
                    onResult,
                    callback,
                    details
                )
            }
        }

        // Tracking runs after the result decision, so onResult and callback fire before these
        // events are sent.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOADED,
            placement,
            ActionWithAds.LOAD_ADS,
            adName,
            requestId,
            scriptName.value
        )
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to details.priority.toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId(AdsName.AD_MANAGER.value)" to details.adUnitId(AdsName.AD_MANAGER.value),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to scriptName.value,
            "adName" to adName,
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // A failure still counts as an answer. The entry gets isLoaded without isLoadedSuccess, so
        // it is treated as finished but not usable.
        loadedCount.element++
        items.firstOrNull { it.priority == details.priority && it.openAdId == details.adUnitId(AdsName.AD_MANAGER.value) }
            ?.apply {
                isLoaded = true
            }
        if (loadedCount.element == totalCount) {
            pool.resetLoading()
            pool.noOp()
            if (!finished.element) {
                finished.element = true
                // Once every request has answered, the batch succeeds if any entry has both flags
                // set. Of three requests where one loaded and two failed, the result is loaded; if
                // all three failed, it is load_fail and onFinish(false).
                val isLoadedExistedOneCampaignSuccess = items.firstOrNull { it.isLoadedSuccess && it.isLoaded }
                if (isLoadedExistedOneCampaignSuccess != null) {
                    onResult("loaded")
                    callback?.onSuccess()
                } else {
                    onResult("load_fail")
                    callback?.onFinish(false)
                }
            }
        } else {
            // The highest-priority ad is already loaded, so the result can be reported early
            val maxLoadingItem = items.maxByOrNull { it.priority }
            // When the top-priority entry succeeded in its own onAdLoaded, that call normally set
            // finished already, so this branch resets loading again without reporting a second
            // time.
            if (maxLoadingItem != null && maxLoadingItem.isLoaded && maxLoadingItem.isLoadedSuccess) {
                pool.resetLoading()
                pool.noOp()
                if (!finished.element) {
                    finished.element = true
                    onResult("loaded")
                    callback?.onSuccess()
                }
            } else {
                AppOpenAdsManager.checkParallelLoaded(
                    items, pool,
                    finished,
                    onResult,
                    callback,
                    details
                )
            }
        }
        // Logged after the decision, so countCallback includes this failure.
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsParallel onAdFailedToLoad countCallback=${loadedCount.element},p:${details.priority},$loadAdError")

        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOAD_FAIL,
            placement,
            ActionWithAds.LOAD_ADS,
            adName,
            requestId,
            scriptName.value
        )
        // Unlike the success log, this one adds the error message and code from loadAdError.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to details.priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId(AdsName.AD_MANAGER.value)" to details.adUnitId(AdsName.AD_MANAGER.value),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to scriptName.value,
            "adName" to adName,
        )
    }
}
