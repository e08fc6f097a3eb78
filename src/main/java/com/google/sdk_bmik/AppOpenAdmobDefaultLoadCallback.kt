/*
 * Handles the result of one default app-open ad request made through AppOpenAdmobManager. On
 * success it clears the manager's showing flag and attaches a paid-event hook that reports
 * revenue. It then adds the ad to the manager's loadedAds list under this request's id, reorders
 * the list, reports success to the optional load callback and logs tracking events. On failure it
 * clears the same flag, reports onFinish(false) and logs the error code and message. Both paths
 * measure elapsed time from the startTime given at construction, so each instance carries one
 * request's id and start time.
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

/**
 * requestId tags both the stored list item and every tracking event, startTime is the baseline for
 * the elapsed "time" field, and adUnitId is trimmed before it is logged.
 */
class AppOpenAdmobDefaultLoadCallback(
    private val manager: AppOpenAdmobManager,
    private val loadCallback: AdsLoadCallback?,
    private val placement: String,
    private val adName: String,
    private val requestId: Long,
    private val startTime: Long,
    private val adUnitId: String
) : AppOpenAd.AppOpenAdLoadCallback() {

    /**
     * Written as the source field of each OpenAdsLoadedItem this callback adds, marking entries
     * that came through this default path.
     */
    private val sourceTag = "from_single_default"

    override fun onAdLoaded(ad: AppOpenAd) {
        SdkLog.logDebugIfEnabled("AppOpenAdmob loadDefaultAds onAdLoaded ")
        super.onAdLoaded(ad)
        // Cleared on both load outcomes, so the manager's showing flag is false once this request
        // finishes either way.
        manager.setAdsShowing(
            isAdsShowing = false
        )
        // The listener captures this ad, so revenue is reported against its own unit id and
        // response info each time it earns.
        ad.onPaidEventListener =
            OnPaidEventListener {
                Companion.trackPaidAdRevenue(ad, it)
            }
        // The item holds the request id, the ad, a fixed 0, the current wall-clock time and the
        // two labels "ads_normal" and the source tag.
        manager.loadedAds.add(
            OpenAdsLoadedItem(
                requestId,
                ad,
                0,
                System.currentTimeMillis(),
                "ads_normal",
                sourceTag
            )
        )
        // Reorders by OpenAdsLoadedListComparator only when there are two or more items. A sort error is
        // swallowed and the new item stays in the list.
        try {
            if (manager.loadedAds.size > 1) {
                manager.loadedAds.sortWith(OpenAdsLoadedListComparator())
            }
        } catch (e: Throwable) {
        }
        // Success is reported only after the ad is in the list, so a caller reacting to it can
        // already find the ad there.
        loadCallback?.onSuccess()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOADED,
            placement,
            ActionWithAds.LOAD_ADS,
            adName,
            requestId,
            AdsScriptName.OPEN_ADMOB_DEFAULT_NORMAL.value
        )
        // The "time" value comes from IkmSdkUtils.minusLoadTime(startTime), and priority is sent
        // as the fixed string "0".
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to adUnitId.trim(),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to AdsScriptName.OPEN_ADMOB_DEFAULT_NORMAL.value,
            "adName" to adName
        )
    }

    override fun onAdFailedToLoad(fail: LoadAdError) {
        super.onAdFailedToLoad(fail)
        manager.setAdsShowing(
            isAdsShowing = false
        )
        // onFinish(false) is the only outcome signal on this path, and onSuccess is never called
        // here.
        loadCallback?.onFinish(false)
        SdkLog.logErrorIfEnabled("AppOpenAdmob loadDefaultAds onAdFailedToLoad $fail")
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOAD_FAIL,
            placement,
            ActionWithAds.LOAD_ADS,
            adName,
            requestId,
            AdsScriptName.OPEN_ADMOB_DEFAULT_NORMAL.value
        )
        // Carries the same fields as the success log, plus the ad error's message and its numeric
        // code turned into a string.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to fail.message,
            "errorCode" to fail.code.toString(),
            "adUnitId" to adUnitId.trim(),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to AdsScriptName.OPEN_ADMOB_DEFAULT_NORMAL.value,
            "adName" to adName
        )
    }

    companion object {
        /**
         * Converts micros to currency units by dividing by 1,000,000, so 2,500,000 micros becomes
         * 2.5. It reports the amount twice: to Adjust under the "admob_sdk" source, and to
         * SDKTrackingController with AdMob and open-ad labels.
         */
        fun trackPaidAdRevenue(
            ad: AppOpenAd,
            adValue: AdValue
        ) {
            SdkLog.logDebugIfEnabled("AppOpenAdmob OnPaidEventListener ")

            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                adValue.valueMicros.toDouble() / 1_000_000.0,
                adValue.currencyCode
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
            SDKTrackingController.trackingCustomPaidAd(
                adsPlatformName = AdsPlatformName.AD_MOB,
                adsName = "Admob",
                revenue = adValue.valueMicros.toDouble() / 1_000_000.0,
                reCurrency = adValue.currencyCode,
                unitId = ad.adUnitId,
                bundleId = ad.responseInfo.mediationAdapterClassName
                    ?: "unknown",
                adsFormat = AdsPlatformFormatName.OPEN_AD,
                placement = "Open_Ad"
            )
        }
    }
}
