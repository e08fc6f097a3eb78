/*
 * Ensures a native ad is ready for the fixed "ik_native_ct_op" screen, picking the ad network from
 * the shared ad detail. Each invocation may first replace the detail held in detailRef. It then
 * asks the matching pool of NativeAdsController (managerAds, maxAds or admobAds) for its best
 * loaded ad. A preload starts only when that pool has nothing ready; otherwise the listener is
 * told the ad is loaded.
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
import com.meltato.android.sdk.widgets.IkmNativeAdView
import kotlin.jvm.internal.Ref

class AdNetworkLoader(
    private val detailRef: Ref.ObjectRef<AdsDetail>,
    private val loader: NativeAdsController,
    private val context: Context
) : (AdsDetail?) -> Unit {
    private val screen: String = "ik_native_ct_op"
    private val trackingScreen: String = "ik_native_ct_op"
    private val listener: CustomSDKAdsListenerAdapter? = null
    override fun invoke(dto: AdsDetail?) {
        // A null dto, or one whose ad unit id for its own network is blank, leaves the previous
        // detail in detailRef untouched.
        if (dto != null && dto.adUnitId(dto.adsNetwork).isNotBlank()) {
            this.detailRef.element = dto
        }
        // The network is matched by its string value, and any value other than AD_MANAGER or
        // AD_MAX falls through to the AdMob branch.
        if (this.detailRef.element?.adsNetwork == AdsName.AD_MANAGER.value) {
            // Wrapping the best loaded ad in an IkmNativeAdView only tests whether one is
            // available; the view is not kept.
            val readyAd = this.loader.managerAds.getBestLoadedAd()
            val adView = readyAd?.let { IkmNativeAdView(it, AdsName.AD_MANAGER) }
            if (adView == null) {
                this.loader.preloadManagerAd(
                    this.context,
                    this.screen,
                    this.trackingScreen,
                    this.detailRef.element,
                    AdsLoadListenerWrapper(this.listener)
                )
            } else {
                this.listener?.onAdsLoaded()
            }
        } else if (this.detailRef.element.adsNetwork == AdsName.AD_MAX.value) {
            val readyAd = this.loader.maxAds.getBestLoadedAd()
            val adView = readyAd?.let { IkmNativeAdView(it, AdsName.AD_MAX) }
            // Unlike the other branches, the MAX branch checks the view's adObject rather than the
            // view itself before deciding to preload.
            val adObject = adView?.adObject
            if (adObject == null) {
                val maxListener = AdsLoadListenerWrapperAlt(this.listener)
                val adsListener = AdsEventForwarder(
                    PrimaryAdsAction(
                        this.trackingScreen,
                        ActionAdsName.NATIVE,
                        AdsName.AD_MAX.value,
                        AdsScriptName.NATIVE_CUSTOM_AD_MAX_NORMAL
                    )
                )
                AdsLogger.logDebugIfEnabled("NativeAdsController_ preloadAd start")
                val maxAds = this.loader.maxAds
                // The application context from SDKBaseApplication is preferred, with the loader's
                // context as the fallback.
                val appContext = SDKBaseApplication.context() ?: this.context
                val loadAdsListener = PreloadAdListener(maxListener)
                // If the MAX pool is already loading, the preload is requested directly. Otherwise
                // the pool is marked as loading first, and the preload is wrapped in
                // NativeMaxFloorLoadLambda, which is passed to getBannerBidAds as its callback.
                if (maxAds.loading) {
                    maxAds.preloadNativeAd(appContext, this.screen, this.detailRef.element, adsListener, loadAdsListener)
                } else {
                    // Setting the flag before the bid request means a second invocation made in
                    // the meantime takes the direct preload path above.
                    maxAds.setLoading(true)
                    SDKBaseController.getInstance().getBannerBidAds(
                        NativeMaxFloorLoadLambda(
                            maxAds,
                            appContext,
                            this.screen,
                            this.detailRef.element,
                            adsListener,
                            loadAdsListener
                        )
                    )
                }
            } else {
                this.listener?.onAdsLoaded()
            }
        } else {
            val readyAd = this.loader.admobAds.getBestLoadedAd()
            val adView = readyAd?.let { IkmNativeAdView(it, AdsName.AD_MOB) }
            if (adView?.getAdObject() == null) {
                this.loader.preloadCustomAdmobAd(
                    this.context,
                    this.screen,
                    this.trackingScreen,
                    this.detailRef.element,
                    AdsLoadListenerWrapper(this.listener)
                )
            } else {
                this.listener?.onAdsLoaded()
            }
        }
    }
}
