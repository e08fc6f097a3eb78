/*
 * Bridges Google Ad Manager banner AdListener events to SDK callbacks for one mediation load. Load
 * outcomes run one-shot lambdas held in shared refs: a failure invokes and clears failCallbackRef,
 * and a success invokes and clears loadCallbackRef, so a repeated event does not run the same
 * lambda twice. Click, close, impression and open events pass straight to the AdsListener, with
 * false where it takes a flag.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

class GamBannerAdListener(
    private val callback: AdsListener?,
    private val owner: AdManagerBannerHandler,
    private val failCallbackRef: Ref.ObjectRef<(() -> Unit)?>,
    private val loadStartTime: Long,
    private val mediationDetailRef: Ref.ObjectRef<SdkMediationDetail?>,
    private val loadCallbackRef: Ref.ObjectRef<(() -> Unit)?>,
    private val dtoRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A failure clears the owner's other-ads loading state through resetOtherAdsLoading, while
        // onAdLoaded sets otherAdsLoading to false directly.
        owner.resetOtherAdsLoading()

        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam : loadMediationAds onAdFailedToLoad:$loadAdError")

        failCallbackRef.element?.invoke()
        failCallbackRef.element = null

        // The ad unit is read from mediationDetailRef. If that ref is still null, the log records
        // an empty adUnitId.
        SDKTrackingController.trackingAdLog(
            pair = arrayOf(
                "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
                "priority" to "0",
                "adStatus" to StatusAdsResult.LOAD_FAIL.value,
                "message" to loadAdError.message,
                "errorCode" to loadAdError.code.toString(),
                "adUnitId" to (mediationDetailRef.element?.adUnitId(AdsName.AD_MANAGER.value) ?: ""),
                "adFormat" to AdsType.BANNER_AD.value,
                "scriptName" to AdsScriptName.BANNER_ADMANAGER_MEDIATION.value,
                "adName" to AdsName.AD_MANAGER.value,
            )
        )
    }

    override fun onAdLoaded() {
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam : loadMediationAds start onAdLoaded")

        owner.otherAdsLoading = false
        loadCallbackRef.element?.invoke()
        loadCallbackRef.element = null

        // A success notifies the listener on the dto in dtoRef, if both are set. On failure, this
        // listener does not call the dto's listener.
        val dto = dtoRef.element
        dto?.listener?.onAdLoaded(AdsName.AD_MANAGER.value, null)
    }

    override fun onAdClicked() {
        callback?.onAdClicked(false)
    }

    override fun onAdClosed() {
        callback?.onAdClosed(false)
    }

    override fun onAdImpression() {
        callback?.trackShowed(false)
    }

    override fun onAdOpened() {
        callback?.onAdOpened()
    }
}
