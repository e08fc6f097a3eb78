/*
 * Forwards Google Mobile Ads events for one Ad Manager native request to an optional AdsListener,
 * always passing false as the reload flag. It also logs load success and failure with the elapsed
 * time, the floor priority and the ad unit resolved from the floor. A failed load runs the shared
 * timeout action, then logs, then clears the reference. A successful load is only logged.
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

/**
 * loadStartTime marks when the request began and is the base for the elapsed time in both log
 * entries.
 */
class NativeGamAdListener(
    private val loadStartTime: Long,
    private val floorDetail: AdsFloorDetail,
    private val timeoutRef: Ref.ObjectRef<(() -> Unit)?>,
    private val callback: AdsListener?,
    private val helper: AdHelper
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
        // Runs the pending action before logging, so it reacts to the failure at once. Nothing
        // runs if the reference holds null.
        timeoutRef.element?.invoke()

        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeGam loadAdsNext: onAdFailedToLoad=${floorDetail.priority},loadAdError=${loadAdError.message}")
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to floorDetail.priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to AdUnitIdResolver.resolveAdUnitId(AdsName.AD_MANAGER, floorDetail),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
            "adName" to AdsName.AD_MANAGER.value
        )
        // Cleared after use, so the same action is not run a second time through this reference.
        timeoutRef.element = null
    }

    override fun onAdImpression() {
        super.onAdImpression()
        callback?.onAdImpression(false)
    }

    /**
     * Success is logged but not passed to the callback, and timeoutRef is left as it was.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to floorDetail.priority.toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to AdUnitIdResolver.resolveAdUnitId(AdsName.AD_MANAGER, floorDetail),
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
