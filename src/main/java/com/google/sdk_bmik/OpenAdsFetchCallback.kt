/*
 * Acts as a function that takes fetched open-ad details and routes the in-app ad load to the
 * manager based on the details' mode. NORMAL and any unmatched mode, including null details, load
 * a single unit through loadAd. PARALLEL and SEQUENTIALLY both call loadAdsParallel with the bid
 * list. The manager's callback is passed on only when disableCache is false, and every completion
 * lambda is empty.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.model.dto.OpenAdsType
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class OpenAdsFetchCallback(
    private val manager: AppOpenAdmobManager,
    private val bidEnabled: Boolean,
    private val placement: String,
    private val disableCache: Boolean
) : (OpenAdsDetails?) -> Unit {
    override fun invoke(openAds: OpenAdsDetails?) {
        loadInAppAds(openAds)
    }

    fun loadInAppAds(details: OpenAdsDetails?) {
        // Null details give an empty bid list, so the parallel paths receive an empty list rather
        // than null.
        val adsBid = details?.itemAds ?: emptyList()
        val unitId = details?.adsInApp?.adUnitId(AdsName.AD_MOB.value)
        logDebugIfEnabled("AppOpenAdmob loadInAppAds mode=" + details?.inAppAdsMode + ",size=" + adsBid.size)
        when (details?.inAppAdsMode) {
            OpenAdsType.NORMAL.value -> {
                // A null or blank unit id stops the single-unit path before any load is attempted.
                if (unitId.isNullOrBlank()) {
                    logDebugIfEnabled("AppOpenAdmob loadInAppAds empty unit")
                    return
                }
                manager.loadAd(
                    unitId,
                    placement,
                    if (!disableCache) manager.callback else null,
                    AdsScriptName.OPEN_ADMOB_INAPP_NORMAL,
                    "from_inapp"
                ) { }
            }
            OpenAdsType.PARALLEL.value -> {
                manager.loadAdsParallel(
                    placement,
                    bidEnabled,
                    adsBid,
                    if (disableCache) null else manager.callback,
                    AdsScriptName.OPEN_ADMOB_INAPP_BID1
                ) { }
            }
            // Passes the same arguments as PARALLEL except for the BID2 script name.
            OpenAdsType.SEQUENTIALLY.value -> {
                manager.loadAdsParallel(
                    placement,
                    bidEnabled,
                    adsBid,
                    if (disableCache) null else manager.callback,
                    AdsScriptName.OPEN_ADMOB_INAPP_BID2
                ) { }
            }
            else -> {
                // Null details land in this branch, and their null unit id causes the early
                // return.
                if (unitId.isNullOrBlank()) {
                    logDebugIfEnabled("AppOpenAdmob loadInAppAds empty unit")
                    return
                }
                manager.loadAd(
                    unitId,
                    placement,
                    if (!disableCache) manager.callback else null,
                    AdsScriptName.OPEN_ADMOB_INAPP_NORMAL,
                    "from_inapp"
                ) { }
            }
        }
    }
}
