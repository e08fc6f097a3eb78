/*
 * Reports an already loaded ad or starts a preload, wrapping the caller's listener in an adapter
 * for each network. Ad Manager and AdMob preloads go through controller methods. MAX preloads go
 * straight to the controller's MAX ads object and first fetch floor config when bidding is off.
 * Any other network value falls to the AdMob branch, as does a missing config or a missing native
 * entry.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.widgets.IkmNativeAdView

/**
 * Preloads a native ad for the network configured in the first enabled native ads detail,
 * unless an ad of that network is already loaded.
 */
class NativeAdsPreloadLambda(
    private val controller: NativeAdsController,
    private val context: Context,
    private val screen: String,
    private val trackingScreenName: String,
    private val adListener: CustomSDKAdsListenerAdapter?
) : Function1<BannerAdsDto?, Unit> {

    override fun invoke(config: BannerAdsDto?) {
        // Only the first native entry with ads enabled counts; later entries are ignored.
        val adsDetail: AdsDetail? = config?.adsDetails?.firstOrNull { it.adsType == AdsType.NATIVE_AD.value && it.enableAds }

        when (adsDetail?.adsNetwork) {
            AdsName.AD_MANAGER.value -> {
                // The view built around the best loaded ad serves only as a presence test here and
                // is not kept.
                val loaded = controller.managerAds.getBestLoadedAd()?.let { IkmNativeAdView(it, AdsName.AD_MANAGER) }
                if (loaded == null) {
                    controller.preloadManagerAd(
                        context,
                        screen,
                        trackingScreenName,
                        adsDetail!!,
                        ForwardingAdsListener(adListener)
                    )
                } else {
                    // An Ad Manager ad already on hand is reported as loaded without a new
                    // request.
                    adListener?.onAdsLoaded()
                }
            }
            AdsName.AD_MAX.value -> {
                val loaded = controller.maxAds.getBestLoadedAd()?.let { IkmNativeAdView(it, AdsName.AD_MAX) }
                // MAX also treats a view without an ad object as missing and preloads again.
                if (loaded == null || loaded.adObject == null) {
                    val loadListener = ForwardingLoadAdsListener(adListener)
                    // The event forwarder carries the tracking screen and the normal MAX custom
                    // script name for this load's events.
                    val eventListener = AdsEventForwarder(
                        PrimaryAdsAction(
                            trackingScreenName,
                            ActionAdsName.NATIVE,
                            AdsName.AD_MAX.value,
                            AdsScriptName.NATIVE_CUSTOM_AD_MAX_NORMAL
                        )
                    )
                    SdkLog.logDebugIfEnabled("NativeAdsController_ preloadAd start")

                    val maxAds = controller.maxAds
                    // With bidding off, the loading flag is set and floor config is requested,
                    // with NativeMaxFloorLoadLambda as the callback that starts the preload. With
                    // bidding on, the preload starts at once.
                    if (!maxAds.getIsBidEnabled()) {
                        maxAds.setLoading(true)
                        SDKBaseController.getInstance().getBannerBidAds(
                            NativeMaxFloorLoadLambda(
                                nativeMaxAds = maxAds,
                                context = SDKBaseApplication.context() ?: context,
                                screen = screen,
                                adsDetail = adsDetail!!,
                                fallbackListener = eventListener,
                                callback = PreloadAdListener(loadListener)
                            )
                        )
                    } else {
                        maxAds.preloadNativeAd(
                            SDKBaseApplication.context() ?: context,
                            screen,
                            adsDetail!!,
                            eventListener,
                            PreloadAdListener(loadListener)
                        )
                    }
                } else {
                    adListener?.onAdsLoaded()
                }
            }
            else -> {
                val loaded = controller.admobAds.getBestLoadedAd()?.let { IkmNativeAdView(it, AdsName.AD_MOB) }
                // A null adsDetail lands here and is reported as loaded without any request being
                // started.
                if (adsDetail == null || loaded?.adObject != null) {
                    adListener?.onAdsLoaded()
                } else {
                    controller.preloadCustomAdmobAd(
                        context,
                        screen,
                        trackingScreenName,
                        adsDetail,
                        AdMobPreloadForwardingListener(adListener)
                    )
                }
            }
        }
    }
}
