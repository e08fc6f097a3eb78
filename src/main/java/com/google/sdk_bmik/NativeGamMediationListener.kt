/*
 * Receives a GAM native mediation ad's events on behalf of an AdHelper owner. Click, close and
 * impression events go to the optional AdsListener with false, and open events go to it as well. A
 * load failure notifies the optional callback, sets owner.loading to false and logs the error. A
 * successful load sets owner.expired to false and logs success. Priority and ad unit id in both
 * logs are read from mediationDetailRef at event time, falling back to 0 and an empty string when
 * no detail is set.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

class NativeGamMediationListener(
    private val owner: AdHelper,
    private val loadStartTime: Long,
    private val mediationDetailRef: Ref.ObjectRef<SdkMediationDetail?>,
    private val callback: AdLoadCallback?,
    private val listener: AdsListener?
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        listener?.onAdClicked(false)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        listener?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        logDebugIfEnabled("BaseNativeAds NativeGam : loadMediationAds onAdFailedToLoad,${adError.message} \n${adError}")
        callback?.onAdFailedToLoad(false)
        // Only the failure path clears loading here; onAdLoaded neither resets loading nor
        // notifies callback.
        owner.loading = false
        // The ad unit id is looked up under the AD_MANAGER name and trimmed before logging.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to (mediationDetailRef.element?.priority ?: 0).toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to adError.message,
            "errorCode" to adError.code.toString(),
            "adUnitId" to (mediationDetailRef.element?.adUnitId(AdsName.AD_MANAGER.value)
                ?.trim() ?:""),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_MEDIATION.value,
            "adName" to AdsName.AD_MANAGER.value
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listener?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // owner.expired is cleared on every successful load, before the success is logged.
        owner.expired = false
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to (mediationDetailRef.element?.priority ?: 0).toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to (mediationDetailRef.element?.adUnitId(AdsName.AD_MANAGER.value)
                ?.trim() ?:""),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_MEDIATION.value,
            "adName" to AdsName.AD_MANAGER.value
        )
        logDebugIfEnabled("BaseNativeAds NativeGam : loadMediationAds onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        listener?.onAdOpened()
    }
}
