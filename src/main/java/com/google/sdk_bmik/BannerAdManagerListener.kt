/*
 * Relays Google Ad Manager banner events to an optional AdsListener and reports how each load
 * ended. On failure it runs and clears a shared timeout callback, then logs a LOAD_FAIL record
 * with the elapsed time, priority and error details. On success it runs and clears a separate
 * load-timeout callback, then notifies the listener held in the shared loaded-ad holder. The
 * callbacks sit in Ref.ObjectRef holders, so the code that owns them can swap or clear them.
 * Click, close and impression events pass false.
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

class BannerAdManagerListener(
    private val listener: AdsListener?,
    private val timeoutCallback: Ref.ObjectRef<(() -> Unit)?>,
    private val startTime: Long,
    private val adDetail: AdsDetail,
    private val loadTimeoutCallback: Ref.ObjectRef<(() -> Unit)?>,
    private val loadedAd: Ref.ObjectRef<BaseLoadedAdsDto?>
) : AdListener() {
    override fun onAdClicked() {
        listener?.onAdClicked(false)
    }

    override fun onAdClosed() {
        listener?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam : loadAndShowAds onAdFailedToLoad:${loadAdError.message}")
        // Reading and then nulling the holder means this listener runs the timeout callback at
        // most once, unless another callback is stored later.
        val timeout = timeoutCallback.element
        timeout?.invoke()
        timeoutCallback.element = null
        // The elapsed time is counted from the startTime given at construction, so it covers the
        // whole request up to the failure.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
            "priority" to adDetail.priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to adDetail.adUnitId(AdsName.AD_MANAGER.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMANAGER_DEFAULT.value,
            "adName" to AdsName.AD_MANAGER.value
        )
    }

    override fun onAdImpression() {
        listener?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam : ${StatusAdsResult.LOADED}")
        // This clears the load-timeout holder, not the failure-path holder, so each outcome
        // cancels only its own pending callback.
        val timeout = loadTimeoutCallback.element
        timeout?.invoke()
        loadTimeoutCallback.element = null
        // Success goes to the listener inside the loaded-ad holder, not to the constructor's
        // listener; if the holder is still null, no one is notified.
        loadedAd.element?.listener?.onAdLoaded(AdsName.AD_MANAGER.value, null)
    }

    override fun onAdOpened() {
        listener?.onAdOpened()
    }
}
