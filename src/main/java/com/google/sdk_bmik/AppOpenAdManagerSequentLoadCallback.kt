/*
 * Handles the result of one app-open ad request made by AppOpenAdsManager. On success it attaches
 * a revenue listener, adds the ad to the manager's shared loadedAds list, and re-sorts that list
 * by priority. It then clears the manager's loading state, tells the listener, and logs the load.
 * On failure it clears the loading state, reports onFinish(false) and logs the error code and
 * message. In both paths the loading state is reset before the listener is notified, and the
 * elapsed time is computed from loadStartTime.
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
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdManagerSequentLoadCallback(
    val adsManager: AppOpenAdsManager,
    val listener: AdsLoadCallback?,
    val adsDetails: OpenAdsItemDetails,
    val trackingScreen: String,
    val adName: String,
    val adLoadTimeout: Long,
    val scriptName: AdsScriptName,
    val loadStartTime: Long,
    val priorityFlag: Int,
    val loadMode: String
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        // Each paid event converts micros to currency units, so 1,500,000 micros becomes 1.5. It
        // reports the same amount to Adjust and to the SDK's custom paid-ad tracking.
        appOpenAd.setOnPaidEventListener { adValue ->
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsNext OnPaidEventListener ")
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode,
                appOpenAd.adUnitId,
                appOpenAd.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.OPEN_AD,
                "Open_Ad"
            )
        }
        // The stored item records the current time as its load timestamp. A priorityFlag above
        // zero marks it "ads_higher", and zero or a negative value marks it "ads_normal".
        adsManager.loadedAds.add(
            OpenAdsLoadedItem(
                adLoadTimeout,
                appOpenAd,
                adsDetails.priority,
                System.currentTimeMillis(),
                if (priorityFlag > 0) "ads_higher" else "ads_normal",
                loadMode
            )
        )
        // Sorting only runs once there are at least two ads. Any exception thrown while sorting is
        // swallowed, so the ad stays in the list in whatever order it reached.
        runCatching {
            if (adsManager.loadedAds.size > 1) {
                adsManager.loadedAds.sortWith(SharedOpenAdsPriorityComparator())
            }
        }
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsNext onAdLoaded priority:${adsDetails.priority}")
        adsManager.resetLoading()
        listener?.onSuccess()

        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOADED,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adName,
            adLoadTimeout,
            scriptName.value
        )
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to adsDetails.priority.toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId(AdsName.AD_MANAGER.value)" to adsDetails.adUnitId(AdsName.AD_MANAGER.value),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to scriptName.value,
            "adName" to adName,
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Unlike the success path, a failure only reports onFinish(false) and never calls
        // onSuccess.
        adsManager.resetLoading()
        listener?.onFinish(false)
        SdkLog.logErrorIfEnabled("AppOpenADMANAGER loadAdsNext onAdFailedToLoad priority:${adsDetails.priority}")
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.LOAD_FAIL,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adName,
            adLoadTimeout,
            scriptName.value
        )

        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to adsDetails.priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId(AdsName.AD_MANAGER.value)" to adsDetails.adUnitId(AdsName.AD_MANAGER.value),
            "adFormat" to AdsType.OPEN_AD.value,
            "scriptName" to scriptName.value,
            "adName" to adName,
        )
    }
}
