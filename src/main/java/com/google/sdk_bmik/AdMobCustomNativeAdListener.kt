/*
 * Forwards AdMob native ad events to the SDK's listeners and tracking log. Clicks, closes,
 * impressions and opens reach the action listener with false. Clicks also reach the listener of
 * the loaded ad that the shared ref holds at that moment. Load results are tracked with the time
 * elapsed since startTime, priority 0 and the unit id resolved for AD_MOB from adsDetail. Only a
 * failure is reported to the load callback; a success is only tracked and logged.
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

internal class AdMobCustomNativeAdListener(
    private val startTime: Long,
    private val adsDetail: AdsDetail,
    private val callback: AdLoadListener?,
    private val adsTracker: BaseNativeAds,
    private val listener: AdActionListener?,
    private val loadedAd: Ref.ObjectRef<BaseLoadedAdsDto?>
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        listener?.onAdClicked(false)
        // The ref is read when the click happens, not at construction, so the click goes to
        // whatever the caller has stored by then; a null element skips this step.
        loadedAd.element?.let { loaded ->
            loaded.listener?.onAdClicked(loaded.adsName)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        listener?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AdsLogger.logDebugIfEnabled("Native Ads mod onAdFailedToLoad," + loadAdError.message + " \n" + loadAdError)
        callback?.onAdFailedToLoad(false)
        // The failure entry carries the same fields as the loaded entry, plus the error message
        // and error code from loadAdError.
        SDKTrackingController.trackingAdLog(
            *arrayOf(
                "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
                "priority" to "0",
                "adStatus" to StatusAdsResult.LOAD_FAIL.value,
                "message" to loadAdError.message,
                "errorCode" to loadAdError.code.toString(),
                "adUnitId" to AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail),
                "adFormat" to AdsType.NATIVE_AD.value,
                "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
                "adName" to AdsName.AD_MOB.value
            )
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listener?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Nothing is called on callback here, so a successful load reaches no load listener
        // through this class.
        SDKTrackingController.trackingAdLog(
            *arrayOf(
                "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
                "priority" to "0",
                "adStatus" to StatusAdsResult.LOADED.value,
                "adUnitId" to AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail),
                "adFormat" to AdsType.NATIVE_AD.value,
                "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
                "adName" to AdsName.AD_MOB.value
            )
        )
        AdsLogger.logDebugIfEnabled("Native Ads mod onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        listener?.onAdOpened()
    }


}
