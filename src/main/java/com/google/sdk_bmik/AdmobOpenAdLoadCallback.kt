/*
 * Handles the result of one AdMob app-open ad load for AppOpenAdmobManager. On success it attaches
 * a paid-event handler that reports revenue, stores the ad with its mediation priority in the
 * holder's loadedAds, reorders that list, tells the load callback and records tracking events. On
 * failure it tells the callback false and records the error. Both outcomes clear the holder's
 * mediationLoading flag.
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
import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.jvm.internal.Ref

/**
 * mediationDetail is a Ref.ObjectRef, so its element is read when a callback fires, not when this
 * object is built; a null element gives priority 0 and an empty adUnitId in the logs.
 */
class AdmobOpenAdLoadCallback(
    val holder: AppOpenAdmobManager, val loadCallback: AdsLoadCallback?,
    val trackingScreen: String, val adName: String, val startTime: Long,
    val loadStartTime: Long, val mediationDetail: Ref.ObjectRef<SdkMediationDetail?>
) : AppOpenAd.AppOpenAdLoadCallback() {

    /**
     * Stored as the last field of every OpenAdsLoadedItem this callback adds.
     */
    val adsFrom = "from_mediation"

    override fun onAdLoaded(ad: AppOpenAd) {
        SdkLog.logDebugIfEnabled("AppOpenAdmob loadMe onAdLoaded ")
        super.onAdLoaded(ad)
        // Cleared first, so the holder no longer counts this request as in flight whatever happens
        // after.
        holder.mediationLoading = false
        // Runs on each paid event of this ad, possibly long after loading; revenue arrives in
        // micros, so a valueMicros of 1,500,000 is sent as 1.5 in the event's currency code.
        ad.setOnPaidEventListener {
            SdkLog.logDebugIfEnabled("AppOpenAdmob OnPaidEventListener ")
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                it.valueMicros / 1000000.0,
                it.currencyCode
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
            // The adapter class name falls back to unknown when the response has none.
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                it.valueMicros / 1000000.0,
                it.currencyCode,
                ad.adUnitId,
                ad.responseInfo.mediationAdapterClassName
                    ?: "unknown",
                AdsPlatformFormatName.OPEN_AD,
                "Open_Ad"
            )
        }
        val priority = mediationDetail.element?.priority ?: 0
        // The item keeps both the request start time and the moment of loading.
        holder.loadedAds.add(
            OpenAdsLoadedItem(
                startTime,
                ad,
                priority,
                System.currentTimeMillis(),
                "ads_normal",
                adsFrom
            ))
        // An exception thrown while sorting is swallowed, so it cannot stop onSuccess and the
        // tracking below; a list of zero or one items is left unsorted.
        runCatching {
            holder.loadedAds.apply {
                if (size > 1) {
                    sortWith(SharedOpenAdsPriorityComparator())
                }
            }
        }
        // The callback hears of success before any tracking event is sent.
        loadCallback?.onSuccess()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOADED,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adName,
            startTime,
            AdsScriptName.OPEN_ADMOB_MEDIATION.value
        )

        // adUnitId is trimmed, or empty when there is no mediation detail.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to (mediationDetail.element?.priority ?: 0).toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to (mediationDetail.element?.adUnitId(AdsName.AD_MOB.value)?.trim()
                ?: ""),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to AdsScriptName.OPEN_ADMOB_MEDIATION.value,
            "adName" to adName
        )
    }

    override fun onAdFailedToLoad(loadError: LoadAdError) {
        super.onAdFailedToLoad(loadError)
        holder.mediationLoading = false
        // A failure is reported through onFinish(false), not onSuccess.
        loadCallback?.onFinish(false)
        SdkLog.logErrorIfEnabled("AppOpenAdmob loadMe onAdFailedToLoad $loadError")
        // Same event as on success but with LOAD_FAIL, so loads and failures share one event
        // shape.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOAD_FAIL,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adName,
            startTime,
            AdsScriptName.OPEN_ADMOB_MEDIATION.value
        )
        // Adds the SDK's error message and numeric code to the fields logged on success.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to (mediationDetail.element?.priority ?: 0).toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadError.message,
            "errorCode" to loadError.code.toString(),
            "adUnitId" to (mediationDetail.element?.adUnitId(AdsName.AD_MOB.value)?.trim()
                ?: ""),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to AdsScriptName.OPEN_ADMOB_MEDIATION.value,
            "adName" to adName
        )
    }
}
