/*
 * Receives AppLovin MAX app-open events for one load request and feeds the results back into a
 * MaxOpenAdsManager. On a load, it clears the owner's loading flag, queues an OpenAdsLoadedItem in
 * owner.loadedAds, re-sorts that queue, reports success and logs tracking events. On a load
 * failure, it clears loading, calls onFinish(false) and logs the error code and message. A display
 * failure and a dismissal both reset the owner's showing state, notify showListener and
 * showListener2, and call requestOpenAds so a new ad is fetched. Two times are kept: loadStartTime
 * feeds trackingAllAds and the queued item, and loadTime feeds the ad log's "time" field.
 */
package com.google.sdk_bmik

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils

/**
 * Listener cho quảng cáo App Open Max
 *
 * Xử lý các sự kiện của quảng cáo App Open Max:
 * - Hiển thị thất bại
 * - Tải thành công
 * - Tải thất bại
 *
 */
class AppOpenMaxAdListener(
    private val owner: MaxOpenAdsManager, // chủ sở hữu của listener
    private val loadStartTime: Long, // thời gian bắt đầu tải
    private val maxAd: MaxAppOpenAd, // quảng cáo App Open Max
    private val adId: String, // ID quảng cáo App Open
    private val callback: AdsLoadCallback?, // callback cho quảng cáo
    private val placement: String, // vị trí hiển thị
    private val adTag: String, // tag quảng cáo
    private val loadTime: Long, // thời gian tải quảng cáo
    private val adUnitId: String, // ID đơn vị quảng cáo
) :
    MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        SdkLog.logDebugIfEnabled("AppOpenMax onAdLoaded ")
        // The flag is cleared before anything else, so the owner is no longer marked busy once
        // this request has answered, even if a later step throws.
        owner.loading = false

        // Each successful load appends one item, and nothing in this listener removes older ones,
        // so the queue can hold several ads at once.
        owner.loadedAds.add(
            OpenAdsLoadedItem(
                loadStartTime,
                maxAd,
                0,
                System.currentTimeMillis(),
                "ads_normal",
                adId,
            )
        )

        // A comparator exception is swallowed by runCatching, so the success callback and tracking
        // still run. With a single item, no sort is attempted.
        runCatching {
            owner.loadedAds.run {
                if (size > 1) {
                    owner.loadedAds.sortWith(OpenAdsLoadedSortComparator())
                }
            }
        }


        callback?.onSuccess()

        // Tracking Load Completed
        SDKTrackingController.trackingAllAds(
            adsType = ActionAdsName.OPEN,
            adStatus = StatusAdsResult.LOADED,
            adsId = placement,
            actionWithAds = ActionWithAds.LOAD_ADS,
            nameClass = adTag,
            timeStart = loadStartTime,
            scriptName = AdsScriptName.OPEN_MAX_NORMAL.value
        )

        SDKTrackingController.trackingAdLog(
            pair = arrayOf(
                "time" to IkmSdkUtils.minusLoadTime(loadTime).toString(),
                "priority" to "0",
                "adStatus" to StatusAdsResult.LOADED.value,
                "adUnitId" to adUnitId,
                "adFormat" to AdsType.OPEN_AD.value,
                "scriptName" to AdsScriptName.OPEN_MAX_NORMAL.value,
                "adName" to AdsName.AD_MAX.value,
            )
        )
    }

    /**
     * The MAX-supplied adUnitId parameter shadows the field. The ad log below uses this.adUnitId,
     * the value given at construction, not the one passed in.
     */
    override fun onAdLoadFailed(adUnitId: String, loadAdError: MaxError) {
        owner.loading = false
        callback?.onFinish(false)
        SdkLog.logDebugIfEnabled("AppOpenMax onAdFailedToLoad ")

        // Tracking Load Failed
        SDKTrackingController.trackingAllAds(
            adsType = ActionAdsName.OPEN,
            adStatus = StatusAdsResult.LOAD_FAIL,
            adsId = placement,
            actionWithAds = ActionWithAds.LOAD_ADS,
            nameClass = adTag,
            timeStart = loadStartTime,
            scriptName = AdsScriptName.OPEN_MAX_NORMAL.value
        )

        SDKTrackingController.trackingAdLog(
            pair = arrayOf(
                "time" to IkmSdkUtils.minusLoadTime(loadTime).toString(),
                "priority" to "0",
                "adStatus" to StatusAdsResult.LOAD_FAIL.value,
                "message" to loadAdError.message,
                "errorCode" to loadAdError.code.toString(),
                "adUnitId" to this.adUnitId,
                "adFormat" to AdsType.OPEN_AD.value,
                "scriptName" to AdsScriptName.OPEN_MAX_NORMAL.value,
                "adName" to AdsName.AD_MAX.value,
            )
        )
    }

    /**
     * Display and click need no handling here. In this listener, showing state is reset only on
     * hide or display failure.
     */
    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        SDKTrackingController.trackingAllAds(
            adsType = ActionAdsName.OPEN,
            adStatus = StatusAdsResult.SHOW_FAIL,
            adsId = placement,
            actionWithAds = ActionWithAds.SHOW_ADS,
            nameClass = adTag,
            timeStart = 0L,
            scriptName = AdsScriptName.OPEN_MAX_NORMAL.value
        )
        SdkLog.logDebugIfEnabled("AppOpenMax onAdFailedToShowFullScreenContent $error")
        // This path resets state with setAdsShowingTimeout(false), while onAdHidden uses
        // setAdsShowing(false).
        owner.setAdsShowingTimeout(false)
        owner.showListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
        owner.showListener2?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
        // A failed show and a dismissal both end by requesting a fresh open ad for owner.adUnitId
        // with the same placement and adId, so the used or broken ad is replaced.
        owner.requestOpenAds(owner.adUnitId, true, placement, adId, false)
    }

    override fun onAdClicked(ad: MaxAd) {

    }

    override fun onAdHidden(ad: MaxAd) {
        SDKTrackingController.trackingAllAds(
            adsType = ActionAdsName.OPEN,
            adStatus = StatusAdsResult.CLOSE,
            adsId = placement,
            actionWithAds = ActionWithAds.SHOW_ADS,
            nameClass = adTag,
            timeStart = 0L,
            scriptName = AdsScriptName.OPEN_MAX_NORMAL.value
        )
        owner.setAdsShowing(false)
        owner.showListener?.onAdsDismiss()
        owner.showListener2?.onAdsDismiss()
        owner.requestOpenAds(owner.adUnitId, true, placement, adId, false)
    }
}
