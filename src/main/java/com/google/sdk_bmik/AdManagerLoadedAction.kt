/*
 * Runs as a no-argument callback once an Ad Manager banner has loaded. It wraps the view in a
 * loaded-ads record, registers that record with the banner handler and publishes it through the
 * shared result reference. It then notifies the listener and logs a loaded event with the elapsed
 * time.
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
import com.google.android.gms.ads.admanager.AdManagerAdView

import kotlin.jvm.internal.Ref

class AdManagerLoadedAction(
    private val controller: AdManagerBannerHandler,
    private val mediationDetailRef: Ref.ObjectRef<SdkMediationDetail?>,
    private val adView: AdManagerAdView?,
    private val listener: AdLoadListener?,
    private val loadStartTime: Long,
    private val resultRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
) : Function0<Unit> {
    override fun invoke() {
        // The record is built and stored in resultRef inside apply, before the listener fires, so
        // code reacting to onAdLoaded can already read it; with no mediation detail the priority
        // falls back to zero.
        controller.addLoadedAd(
            BaseLoadedAdsDto((mediationDetailRef.element?.adUnitId(AdsName.AD_MANAGER.value) ?: "").trim(), true, adView, mediationDetailRef.element?.priority ?: 0).apply {
                // Priority 99 marks a high-target ad
                if (mediationDetailRef.element?.priority == 99) adsTarget = "high"
                adsName = "mediation"
                resultRef.element = this
            }
        )
        listener?.onAdLoaded(false)
        // The time entry is IkmSdkUtils.minusLoadTime applied to the start time the caller
        // captured.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to (mediationDetailRef.element?.adUnitId(AdsName.AD_MANAGER.value) ?: ""),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMANAGER_MEDIATION.value,
            "adName" to AdsName.AD_MANAGER.value,
        )
    }
}
