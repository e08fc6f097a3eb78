/*
 * Handles load and lifecycle events for one AdMob native ad request made through a BaseNativeAds
 * loader. Lifecycle events (click, close, impression, open) are forwarded to the optional
 * lifecycleListener. Load failure goes to loadCallback and clears the loader's loading flag. Load
 * success clears the loader's expired flag. Both load outcomes send a tracking log with the
 * elapsed time since loadStartTime and details read from the shared mediation detail reference.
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

/**
 * The mediation detail arrives as a Ref.ObjectRef and its element is read when each event fires,
 * so a value assigned after construction is still seen.
 */
class NativeAdMobLoadListener(
    val loader: BaseNativeAds,
    val loadStartTime: Long,
    val mediationDetailRef: Ref.ObjectRef<SdkMediationDetail?>,
    val loadCallback: AdLoadListener?,
    val lifecycleListener: AdActionListener?,
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        // Every lifecycle event forwarded with an isDismiss argument passes false.
        lifecycleListener?.onAdClicked(isDismiss = false)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        lifecycleListener?.onAdClosed(isDismiss = false)
    }

    /**
     * The caller is told first (false), then the loader stops loading. Tracking runs last.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // The full error object is logged here because only its message and code go into tracking.
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob : loadMediationAds onAdFailedToLoad,${loadAdError.message} \n${loadAdError}")
        loadCallback?.onAdFailedToLoad(false)
        loader.setLoading(false)
        // When the mediation detail is null, priority is logged as "0" and adUnitId as "". A
        // detail with priority 3 logs "3". The ad unit id is trimmed before logging.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", mediationDetailRef.element?.priority?.toString() ?: 0.toString()),
            Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
            Pair("message", loadAdError.message),
            Pair("errorCode", loadAdError.code.toString()),
            Pair("adUnitId", mediationDetailRef.element?.adUnitId(AdsName.AD_MOB.value)?.trim() ?: ""),
            Pair("adFormat", AdsType.NATIVE_AD.value),
            Pair("scriptName", AdsScriptName.NATIVE_ADMOB_MEDIATION.value),
            Pair("adName", AdsName.AD_MOB.value)
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        lifecycleListener?.onAdImpression(isDismiss = false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Success does not call loadCallback or change the loader's loading flag in this listener;
        // it only marks the ad as not expired and tracks the load.
        loader.expired = false
        // This log has the same fields as the failure log, minus message and errorCode.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", mediationDetailRef.element?.priority?.toString() ?: 0.toString()),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair("adUnitId", mediationDetailRef.element?.adUnitId(AdsName.AD_MOB.value)?.trim() ?: ""),
            Pair("adFormat", AdsType.NATIVE_AD.value),
            Pair("scriptName", AdsScriptName.NATIVE_ADMOB_MEDIATION.value),
            Pair("adName", AdsName.AD_MOB.value)
        )
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob : loadMediationAds onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        // Open is forwarded with no isDismiss argument, unlike the other lifecycle events.
        lifecycleListener?.onAdOpened()
    }
}
