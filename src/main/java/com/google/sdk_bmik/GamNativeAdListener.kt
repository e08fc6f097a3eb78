/*
 * Turns Google ad events for a single Ad Manager native floor into SDK listener calls and tracking
 * logs. Clicks, closes, impressions and opens are forwarded to the optional AdsListener; the first
 * three are passed the flag false. A load and a failure each log the elapsed time since
 * loadStartTime, together with the floor's priority and ad unit. A failure also fires the shared
 * fail callback, at most once.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

internal class GamNativeAdListener(
    private val loadStartTime: Long,
    private val floorDetail: AdsFloorDetail,
    private val failCallbackRef: Ref.ObjectRef<(() -> Unit)?>,
    private val callback: AdsListener?,
    private val loader: AdHelper
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        callback?.onAdClicked(false)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        callback?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeGam fetAdsParallel: onAdFailedToLoad=${floorDetail.priority},loadAdError=${loadAdError.message}")
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to floorDetail.priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to AdsName.AD_MANAGER.resolveAdUnitId(floorDetail),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
            "adName" to AdsName.AD_MANAGER.value
        )
        // The callback is invoked and then cleared, so a second failure event does not trigger it
        // again.
        failCallbackRef.element?.invoke()
        failCallbackRef.element = null
    }

    override fun onAdImpression() {
        super.onAdImpression()
        callback?.onAdImpression(false)
    }

    /**
     * A successful load is only logged here; no listener is notified.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to floorDetail.priority.toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to AdsName.AD_MANAGER.resolveAdUnitId(floorDetail),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
            "adName" to AdsName.AD_MANAGER.value
        )
    }

    override fun onAdOpened() {
        super.onAdOpened()
        callback?.onAdOpened()
    }
}

/**
 * Looks up the floor's ad unit id, keyed by this AdsName's value.
 */
private fun AdsName.resolveAdUnitId(floorDetail: AdsFloorDetail): String = floorDetail.adUnitId(value)
