/*
 * Listens to one Google Ad Manager collapsible banner load. On success it runs the one-shot
 * callbacks that the caller shares through Ref.ObjectRef holders. On failure it shows the banner
 * through the handler's tracked path and logs a load-fail tracking event. Open, click, impression
 * and close events are forwarded to the ads listener.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

class GamCollapsibleBannerAdListener(
    target: SecondaryBaseAdsListener,
    private val bannerAds: AdManagerBannerHandler,
    private val context: Context,
    private val container: ViewGroup,
    private val placement: String,
    private val adName: String,
    private val detail: AdsDetail,
    callback: AdLoadCallback,
    private val loadStartTime: Long,
    private val onLoadedCallback: Ref.ObjectRef<(() -> Unit)?>,
    private val onLoadedFallback: Ref.ObjectRef<(() -> Unit)?>,
) : AdListener() {
    private val listener: AdsListener = target
    private val loadCallback: AdLoadCallback = callback

    /**
     * Each shared callback is invoked and its holder is then set to null, so a repeated
     * onAdLoaded, or other code reading the same holder, does not run it again.
     */
    override fun onAdLoaded() {
        val callback = onLoadedCallback.element
        callback?.invoke()
        onLoadedCallback.element = null
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam : ${StatusAdsResult.LOADED}")
        val fallback = onLoadedCallback.element
        fallback?.invoke()
        onLoadedCallback.element = null
        val legacy = onLoadedFallback.element
        legacy?.invoke()
        onLoadedFallback.element = null
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam : loadAndShowCollapsibleAds onAdFailedToLoad:$loadAdError")
        // The fallback reuses the same context, container, placement and listeners; a missing
        // reload time becomes 0.
        bannerAds.showAdsWithTracking(
            context,
            container,
            placement,
            adName,
            detail.reloadTime ?: 0L,
            detail,
            listener,
            loadCallback,
        )
        val provider = AdsName.AD_MANAGER
        // The logged time is the load duration measured from loadStartTime, and priority is fixed
        // at "0"; the ad unit ID is looked up for the Ad Manager provider.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to detail.adUnitId(provider.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMANAGER_COLLAPSIBLE.value,
            "adName" to provider.value,
        )
    }

    override fun onAdOpened() {
        listener?.onAdOpened()
    }

    /**
     * Clicks, impressions and closes all pass false to the listener, while opens take no argument.
     */
    override fun onAdClicked() {
        listener?.onAdClicked(false)
    }

    override fun onAdImpression() {
        listener?.onAdImpression(false)
    }

    override fun onAdClosed() {
        listener?.onAdClosed(false)
    }
}
