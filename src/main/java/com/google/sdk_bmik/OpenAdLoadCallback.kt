/*
 * Handles the result of a mediated Google Ad Manager app-open ad load. On success it clears the
 * manager's mediationLoading flag and attaches a paid-event listener that reports revenue to
 * Adjust and to the SDK tracker. It then adds an OpenAdsLoadedItem to the manager's loadedAds
 * list, re-sorts that list, calls onSuccess and logs two tracking events. On failure it clears the
 * flag, calls onFinish(false) and logs the error. The mediation detail is read from a shared
 * holder at each event, so when it is missing the priority falls back to 0 and the ad unit id to
 * an empty string.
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
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.jvm.internal.Ref

class OpenAdLoadCallback(
    private val ads: com.google.sdk_bmik.AppOpenAdsManager,
    private val callback: AdsLoadCallback?,
    private val placementId: String,
    private val adName: String,
    private val startTime: Long,
    private val loadStartTime: Long,
    private val mediationDetail: Ref.ObjectRef<SdkMediationDetail?>
) : AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * Source tag stored with every item this callback adds to loadedAds.
     */
    private val source = "from_mediation"
    override fun onAdLoaded(ad: AppOpenAd) {
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadMe onAdLoaded ")
        super.onAdLoaded(ad)
        // The flag is reset before the callback and tracking run, so the manager treats this
        // mediation load as finished from here on.
        ads.mediationLoading = false
        // Revenue is reported later, each time the ad fires a paid event, not at load time.
        ad.onPaidEventListener =
            OnPaidEventListener { trackPaidEvent(ad, it) }
        // The stored item holds the request start time, the ad, its priority (0 without a
        // mediation detail), the time it finished loading, the type tag and the source tag.
        ads.loadedAds
            .add(
                OpenAdsLoadedItem(
                    startTime,
                    ad,
                    mediationDetail.element?.priority ?: 0,
                    System.currentTimeMillis(),
                    "ads_normal",
                    source
                )
            )
        // Keep the loaded ads ordered by priority
        runCatching {
            // Sorting is only needed once two or more ads are held; runCatching keeps a failed
            // sort from stopping the callback and tracking below.
            if (ads.loadedAds.size > 1) {
                ads.loadedAds.sortWith(AdManagerMediationOpenAdsComparator())
            }
        }
        // onSuccess runs after the ad is stored and sorted, so the caller can already find it in
        // loadedAds.
        callback?.onSuccess()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOADED,
            placementId,
            ActionWithAds.LOAD_ADS,
            adName,
            startTime,
            AdsScriptName.OPEN_ADMANAGER_MEDIATION.value
        )
        // This elapsed time is counted from loadStartTime, while trackingAllAds above gets
        // startTime; the ad unit id is trimmed before it is logged.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to (mediationDetail.element?.priority?.toString() ?: "0"),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId(AdsName.AD_MANAGER.value)" to (
                mediationDetail.element?.adUnitId(AdsName.AD_MANAGER.value)
                    ?.trim() ?: ""
            ),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to AdsScriptName.OPEN_ADMANAGER_MEDIATION.value,
            "adName" to adName
        )
    }

    /**
     * No item is added on this path, so loadedAds keeps only the ads loaded earlier.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        ads.mediationLoading = false
        // onFinish(false) tells the caller the load ended without an ad; onSuccess is never called
        // on this path.
        callback?.onFinish(false)
        SdkLog.logErrorIfEnabled("AppOpenADMANAGER loadMe onAdFailedToLoad $error")
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOAD_FAIL,
            placementId,
            ActionWithAds.LOAD_ADS,
            adName,
            startTime,
            AdsScriptName.OPEN_ADMANAGER_MEDIATION.value
        )
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to (mediationDetail.element?.priority?.toString() ?: "0"),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to error.message,
            "errorCode" to error.code.toString(),
            "adUnitId(AdsName.AD_MANAGER.value)" to (
                mediationDetail.element?.adUnitId(AdsName.AD_MANAGER.value)
                    ?.trim() ?: ""
            ),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to AdsScriptName.OPEN_ADMANAGER_MEDIATION.value,
            "adName" to adName
        )
    }

    companion object {
        /**
         * Divides the micros value by one million to get currency units, so 2500000 micros becomes
         * 2.5. The same amount and currency go to Adjust and to the SDK tracker, and a missing
         * mediation adapter class name is reported as unknown.
         */
        private fun trackPaidEvent(ad: AppOpenAd, adValue: AdValue) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER OnPaidEventListener ")
            val tracking = AdjustAdRevenue("admob_sdk")
            tracking.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            Adjust.trackAdRevenue(tracking)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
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
