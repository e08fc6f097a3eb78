/*
 * Acts as a callback that, given a mediation config, starts loading an Ad Manager banner unless
 * another load is running or a mediation ad is already loaded. It stores the banner part of the
 * config in the shared ref, builds an adaptive-size view for that ad unit, sends the request and
 * attaches paid-event tracking. Load results reach a GamBannerAdListener, which gets the loaded
 * and failed-load actions through refs so it can run them later. The handler's otherAdsLoading
 * flag is set before loading, so later calls return early while it stays set.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.model.dto.SdkMediationDto
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlin.jvm.internal.Ref

class MediationBannerLoader(private val handler: AdManagerBannerHandler, private val mediationDetail: Ref.ObjectRef<SdkMediationDetail?>, private val context: Context, private val loadTime: Long, private val actionListener: AdActionListener) :
    Function1<SdkMediationDto?, Unit> {
    private val loadListener: AdLoadListener? = null

    override fun invoke(mediationDto: SdkMediationDto?) {
        if (!handler.otherAdsLoading) {
            // A loaded entry named "mediation" with a non-null ad means no new load is needed.
            val loadedAd = handler.loadedAds.firstOrNull { it.isLoaded && it.loadedAd != null && it.adsName == "mediation" }
            if (loadedAd == null) {
                // The ref is shared with the loaded action and the ad listener, so they see this
                // banner detail.
                mediationDetail.element = mediationDto?.banner
                if (mediationDetail.element?.adUnitId(AdsName.AD_MANAGER.value) != null) {
                    val adUnitId = mediationDetail.element?.adUnitId(AdsName.AD_MANAGER.value)
                    // A non-null but blank unit ID is logged and skipped, like a missing one.
                    if (adUnitId.isNullOrBlank()) {
                        AdsLogger.logDebugIfEnabled("BaseBannerAds BannerGam : loadMediationAds null")
                    } else {
                        // Set before the request so a call arriving meanwhile returns early.
                        handler.otherAdsLoading = true
                        val adView = AdManagerAdView(context)
                        adView.setAdSize(BaseBannerAds.getAdaptiveBannerSize(context))

                        val ad: String = mediationDetail.element?.adUnitId(AdsName.AD_MANAGER.value) ?: ""
                        adView.setAdUnitId(ad.trim())
                        val request = AdManagerAdRequest.Builder().build()
                        adView.loadAd(request)
                        AdManagerBannerHandler.trackViewPaidEvent(adView, mediationDetail.element?.adUnitId(AdsName.AD_MANAGER.value) ?: "unknown")

                        // Shared between the load callbacks and the ad listener
                        val actionInternalLoadAds = Ref.ObjectRef<BaseLoadedAdsDto?>()
                        // Wrapped in refs so the listener runs whatever actions are stored here.
                        val actionAdLoaded = Ref.ObjectRef<(() -> Unit)?>()
                        actionAdLoaded.element = AdManagerLoadedAction(handler, mediationDetail, adView, loadListener, loadTime, actionInternalLoadAds)
                        val actionFailedLoad = Ref.ObjectRef<(() -> Unit)?>()
                        actionFailedLoad.element = AdsFailedLoadLambda(loadListener)
                        AdsLogger.logDebugIfEnabled("BaseBannerAds BannerGam : loadMediationAds start load")
                        adView.setAdListener(
                            GamBannerAdListener(actionListener, handler, actionFailedLoad, loadTime, mediationDetail, actionAdLoaded, actionInternalLoadAds)
                        )
                    }
                } else {
                    AdsLogger.logDebugIfEnabled("BaseBannerAds BannerGam : loadMediationAds null")
                }
            } else {
                AdsLogger.logDebugIfEnabled("BaseBannerAds BannerGam : loadMediationAds is ready")
            }
        } else {
            AdsLogger.logDebugIfEnabled("BaseBannerAds BannerGam : loadMediationAds is loading")
        }
    }
}
