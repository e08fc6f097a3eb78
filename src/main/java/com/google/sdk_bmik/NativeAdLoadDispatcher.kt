/*
 * Receives a screen's banner settings and routes a native ad request by the first enabled
 * native-ad detail. Ad Manager and MAX each have their own branch; AdMob handles anything else,
 * including a missing detail. Each branch first wraps the controller's best cached ad for that
 * network in an IkmNativeAdView and reports it at once. Only when nothing usable is cached does it
 * start a load, sharing the view holder with a network-specific adapter or listener that receives
 * the result.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.keep.IKLoadNativeAdListener
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.widgets.IkmNativeAdView
import kotlin.jvm.internal.Ref

internal class NativeAdLoadDispatcher(
    private val controller: NativeAdsController,
    private val context: Context,
    private val screen: String,
    private val trackingScreen: String,
    private val listener: IKLoadNativeAdListener?,
) : (BannerAdsDto?) -> Unit {
    override operator fun invoke(dto: BannerAdsDto?) {
        // Only the first detail that is both a native-ad type and enabled counts; a null dto or no
        // match leaves this null and falls to the AdMob branch.
        val adListAdmob = dto?.adsDetails?.firstOrNull { it.adsType == AdsType.NATIVE_AD.value && it.enableAds }
        if (adListAdmob?.adsNetwork == AdsName.AD_MANAGER.value) {
            val ikmWidgetAdView = Ref.ObjectRef<IkmNativeAdView?>()
            ikmWidgetAdView.element =
                controller.managerAds.getBestLoadedAd()?.let { IkmNativeAdView(it, AdsName.AD_MANAGER) }
            if (ikmWidgetAdView.element == null) {
                // No cached Ad Manager ad, so a load is started with an adapter holding the same
                // view reference and the caller's listener.
                controller.preloadManagerAd(
                    context,
                    screen,
                    trackingScreen,
                    adListAdmob,
                    NativeAdLoadAdapter(ikmWidgetAdView, controller, listener),
                )
            } else {
                listener?.onAdLoaded(ikmWidgetAdView.element)
            }
        } else if (adListAdmob?.adsNetwork == AdsName.AD_MAX.value) {
            val ikmWidgetAdView = Ref.ObjectRef<IkmNativeAdView?>()
            ikmWidgetAdView.element = controller.maxAds.getBestLoadedAd()?.let { IkmNativeAdView(it, AdsName.AD_MAX) }
            if (ikmWidgetAdView.element == null) {
                // Builds the MAX load pieces: a result listener sharing the holder, and a tracking
                // action for the normal custom MAX script wrapped in a delegating callback.
                val jobTimeLoadMax = NativeMaxAdListener(ikmWidgetAdView, controller, listener)
                val action =
                    SecondaryAdsAction(
                        trackingScreen,
                        ActionAdsName.NATIVE,
                        AdsName.AD_MAX.value,
                        AdsScriptName.NATIVE_CUSTOM_AD_MAX_NORMAL,
                    )
                val rn = NativeDelegatingCallback(action)
                SdkLog.logDebugIfEnabled("NativeAdsController_ preloadAdMax start")
                val ev = controller.maxAds
                // Prefers the application context, falling back to the passed context when the
                // application gives none.
                val appContext = SDKBaseApplication.context() ?: context
                val qn = PreloadAdmaxListener(jobTimeLoadMax)
                // With bidding already on, the MAX load starts here. Otherwise bidding is switched
                // on, and the same load arguments are handed to a callback given to
                // getBannerBidAds instead of loading directly.
                if (ev.getIsBidEnabled()) {
                    ev.preloadNativeAd(appContext, screen, adListAdmob, rn, qn)
                } else {
                    ev.setBidding(true)
                    SDKBaseController.getInstance().getBannerBidAds(
                        NativeMaxFloorLoadLambda(
                            ev,
                            appContext,
                            screen,
                            adListAdmob,
                            rn,
                            qn,
                        ),
                    )
                }
            } else {
                listener?.onAdLoaded(ikmWidgetAdView.element)
            }
        } else {
            val ikmWidgetAdView = Ref.ObjectRef<IkmNativeAdView?>()
            ikmWidgetAdView.element =
                controller.admobAds.getBestLoadedAd()?.let { IkmNativeAdView(it, AdsName.AD_MOB) }
            // A load runs only when a detail exists and there is no cached view or its ad object
            // is null. With no enabled detail, the listener gets the cached view, which may be
            // null.
            if (adListAdmob != null && (ikmWidgetAdView.element == null || ikmWidgetAdView.element?.adObject == null)) {
                controller.preloadCustomAdmobAd(
                    context,
                    screen,
                    trackingScreen,
                    adListAdmob,
                    AdMobNativeAdLoadAdapter(ikmWidgetAdView, controller, listener),
                )
            } else {
                listener?.onAdLoaded(ikmWidgetAdView.element)
            }
        }
    }
}
