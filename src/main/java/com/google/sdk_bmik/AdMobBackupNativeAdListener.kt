/*
 * Relays native ad events for a backup AdMob unit to the SDK's callbacks and records each load
 * outcome with SDKTrackingController. Clicks, closes and impressions reach adsCallback with false,
 * while opens reach it with no argument. Clicks also reach the listener of the ad held in
 * listenerRef. Both load outcomes log the time elapsed since loadStartTime, a fixed priority of
 * "0" and the AD_MOB ad name, and only a failure is passed on to loadCallback.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

/**
 * One instance serves one load request: its loadStartTime and backUpAd fix the elapsed time and
 * unit id that both load outcomes log.
 */
internal class AdMobBackupNativeAdListener(
    private val loadStartTime: Long,
    private val backUpAd: BackUpAdsDto,
    private val loadCallback: AdLoadCallback?,
    private val tracker: BaseNativeAds,
    private val adsCallback: AdsListener?,
    private val listenerRef: Ref.ObjectRef<BaseLoadedAdsDto?>
) : AdListener() {

    /**
     * The click goes to the ad-level callback and to the listener of the loaded ad, if any. That
     * ad is read from the shared reference when the click happens.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        adsCallback?.onAdClicked(false)
        // Reading the reference once into a local keeps the null check and the adsName read on the
        // same object, even if the reference is reassigned in between.
        val loadedAd = listenerRef.element
        loadedAd?.listener?.onAdClicked(loadedAd.adsName)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        adsCallback?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        logDebugIfEnabled("BaseNativeAds loadDefaultAd Native Ads mod onAdFailedToLoad,${error.message} \n$error")
        // The caller is notified before the failure is logged.
        loadCallback?.onAdFailedToLoad(false)

        // The unit id is trimmed before logging in both load outcomes.
        val adsName = AdsName.AD_MOB.value
        // The time field is measured from loadStartTime to the moment of failure, so it covers the
        // whole request, and errorCode is the SDK's numeric code sent as text.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
            Pair("message", error.message),
            Pair("errorCode", error.code.toString()),
            Pair("adUnitId", backUpAd.adUnitId(adsName).trim()),
            Pair("adFormat", AdsType.NATIVE_AD.value),
            Pair("scriptName", AdsScriptName.NATIVE_ADMOB_NORMAL.value),
            Pair("adName", adsName)
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        adsCallback?.onAdImpression(false)
    }

    /**
     * Only logs here; the load callback is not invoked on this path.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        val adsName = AdsName.AD_MOB.value
        // This entry has the same fields as the failure entry, minus message and errorCode, and
        // its status is LOADED.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair("adUnitId", backUpAd.adUnitId(adsName).trim()),
            Pair("adFormat", AdsType.NATIVE_AD.value),
            Pair("scriptName", AdsScriptName.NATIVE_ADMOB_NORMAL.value),
            Pair("adName", adsName)
        )
        logDebugIfEnabled("BaseNativeAds loadDefaultAd Native Ads mod onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        // Unlike the other adsCallback events, onAdOpened is called with no argument.
        adsCallback?.onAdOpened()
    }
}
