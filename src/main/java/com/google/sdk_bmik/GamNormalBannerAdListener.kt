/*
 * Relays Google Mobile Ads events for an Ad Manager banner to the SDK. Click, close, impression
 * and open events pass straight to the optional callback. Load results clear the handler's loading
 * flag and fire one-shot callbacks held in shared references. A failure also logs a tracking event
 * with the error's message and code. A success also notifies the listener on the loaded-ad record
 * in dtoRef, if that record exists by then.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class GamNormalBannerAdListener(
    private val callback: AdsListener?,
    private val controller: AdManagerBannerHandler,
    private val failCallbackRef: Ref.ObjectRef<(() -> Unit)?>,
    private val startTime: Long,
    private val adsDetail: AdsDetail,
    private val loadCallbackRef: Ref.ObjectRef<(() -> Unit)?>,
    private val dtoRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
) : AdListener() {
    override fun onAdClicked() {
        callback?.onAdClicked(false)
    }

    override fun onAdClosed() {
        callback?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        controller.setAdsLoading(false)
        logDebugIfEnabled("BaseBannerAds BannerGam : loadAds onAdFailedToLoad:$loadAdError")
        // Each callback reference is invoked and then nulled, so a repeated event cannot run the
        // same callback twice.
        failCallbackRef.element?.invoke()
        failCallbackRef.element = null
        // Priority is logged as a fixed "0", not the detail's priority.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to adsDetail.adUnitId(AdsName.AD_MANAGER.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMANAGER_NORMAL.value,
            "adName" to AdsName.AD_MANAGER.value
        )
    }

    override fun onAdImpression() {
        callback?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        logDebugIfEnabled("BaseBannerAds BannerGam : ${StatusAdsResult.LOADED}")
        controller.setAdsLoading(false)
        loadCallbackRef.element?.invoke()
        loadCallbackRef.element = null
        // dtoRef may still be null here; the safe calls then skip the notification.
        val dto = dtoRef.element as BaseLoadedAdsDto?
        dto?.listener?.onAdLoaded(AdsName.AD_MANAGER.value, null)
    }

    override fun onAdOpened() {
        callback?.onAdOpened()
    }
}
