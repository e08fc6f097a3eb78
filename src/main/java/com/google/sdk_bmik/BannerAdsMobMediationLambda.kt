/*
 * Receives the mediation config and, if nothing blocks it, starts one AdMob banner load for its
 * banner entry. Two guards come first: a load already flagged in progress, or a loaded entry named
 * "mediation" already in the manager's list, each end the call with only a debug log. Otherwise
 * the banner detail is written to the shared ref and its ad unit id is checked. An adaptive AdView
 * is then built and loaded, and it gets a listener that holds the success and failure handlers.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.model.dto.SdkMediationDto
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref

internal class BannerAdsMobMediationLambda(
    private val baseAds: AdMobBannerManager,
    private val bannerDetail: Ref.ObjectRef<SdkMediationDetail?>,
    private val context: Context,
    private val startTime: Long,
    private val listener: AdsListener?
) : (SdkMediationDto?) -> Unit {
    private val loadCallback: AdLoadCallback? = null

    override fun invoke(data: SdkMediationDto?) {
        // This flag makes a repeat call return early while a mediation load is pending.
        if (!baseAds.otherAdsLoading) {
            val isLoadSuccess =
                baseAds.loadedAds.find { it.isLoaded && it.loadedAd != null && it.adsName == "mediation" } != null
            if (isLoadSuccess) {
                // Already loaded
                SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : loadMediationAds is ready")
            } else {
                // A null config sets the ref to null, which then fails the id check below.
                bannerDetail.element = data?.banner
                if (bannerDetail.element?.adUnitId(AdsName.AD_MOB.value) != null && bannerDetail.element?.adUnitId(
                        AdsName.AD_MOB.value
                    )?.isNotBlank() == true
                ) {
                    // Set before the view is built so a call arriving during this load takes the
                    // "is loading" branch.
                    baseAds.otherAdsLoading = true
                    val adView = AdView(context)
                    adView.adSize = BaseBannerAds.getAdaptiveBannerSize(context)
                    // The id has already passed the blank check, and trim removes surrounding
                    // whitespace before it reaches the SDK.
                    adView.adUnitId =
                        bannerDetail.element?.adUnitId(AdsName.AD_MOB.value)?.trim() ?: ""
                    val adRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)
                    AdMobBannerManager.trackAdViewPaidEvents(
                        adView,
                        bannerDetail.element?.adUnitId(AdsName.AD_MOB.value) ?: "unknown"
                    )
                    val loadedAd = Ref.ObjectRef<BaseLoadedAdsDto?>()

                    // Handlers are held in refs so the listener can call them later
                    val onAdLoaded = Ref.ObjectRef<(() -> Unit)?>()
                    onAdLoaded.element = MediationBannerLoadAction(
                        baseAds,
                        bannerDetail,
                        adView,
                        loadCallback,
                        startTime,
                        loadedAd
                    )
                    val onAdFailed = Ref.ObjectRef<(() -> Unit)?>()
                    onAdFailed.element = AdFailedToLoadCallback(loadCallback)

                    SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : loadMediationAds start load")
                    adView.adListener =
                        BannerAdsMobListener(
                            listener,
                            baseAds,
                            onAdFailed,
                            startTime,
                            bannerDetail,
                            onAdLoaded,
                            loadedAd
                        )
                }
                else {
                    SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : loadMediationAds null")
                }
            }
        } else {
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : loadMediationAds is loading")
        }
    }
}
