/*
 * Starts a Google Ad Manager native load from a mediation config. It returns early if a load is
 * already running or a mediation ad is ready. Otherwise it stores the config's native detail in
 * the shared ref and builds an AdLoader with video starting muted. Loaded ads pass through
 * onNativeAdLoaded to a GamNativeAdCallback, and load events go to NativeGamMediationListener.
 * Both receive the same AdHelper and detail ref. The loading flag is set before the request is
 * launched on the helper's scope using Dispatchers.Default.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.model.dto.SdkMediationDto
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeGamMediationLoader(
    private val nativeAds: AdHelper,
    private val mediationDetailRef: Ref.ObjectRef<SdkMediationDetail?>,
    private val context: Context,
    private val listener: AdActionListener
) : Function1<SdkMediationDto?, Unit> {
    /**
     * This is fixed at null, so both the ad callback and the listener built below get no load
     * listener from this class.
     */
    private val callback: AdLoadListener? = null

    fun loadMediationAds(dto: SdkMediationDto?) {
        // The loading check comes before the ready check, and neither changes the shared ref.
        if (nativeAds.loading) {
            SdkLog.logDebugIfEnabled("BaseNativeAds NativeGam : loadMediationAds is loading")
            return
        }
        if (nativeAds.isMediationLoaded()) {
            SdkLog.logDebugIfEnabled("BaseNativeAds NativeGam : loadMediationAds is ready")
            return
        }
        // This overwrites the ref even when dto or its native detail is null, so a skipped load
        // leaves a null detail behind.
        mediationDetailRef.element = dto?.native
        if ((mediationDetailRef.element as? SdkMediationDetail)?.adUnitId(AdsName.AD_MANAGER.value) != null) {
            val adUnit =
                (mediationDetailRef.element as? SdkMediationDetail)?.adUnitId(AdsName.AD_MANAGER.value)
            // A blank ID such as "  " passes the null check above but is rejected here and falls
            // through to the null log.
            if (!(adUnit == null || adUnit.isBlank())) {
                // The flag is set before building the loader, so a second call made before this
                // load finishes returns at the first check.
                nativeAds.loading = true
                val loadedAdRef = Ref.ObjectRef<NativeAd?>()
                // The callback is held in a Ref so onNativeAdLoaded can clear it after the first
                // ad.
                val callbackLoaded = Ref.ObjectRef<Function1<NativeAd, Unit>?>()
                callbackLoaded.element =
                    GamNativeAdCallback(loadedAdRef, nativeAds, mediationDetailRef, callback)
                // The ID is trimmed, so " abc " is requested as "abc".
                val builder = AdLoader.Builder(
                    context,
                    (mediationDetailRef.element as? SdkMediationDetail)?.adUnitId(AdsName.AD_MANAGER.value)?.trim()
                        ?: ""
                )
                builder.forNativeAd { onNativeAdLoaded(callbackLoaded, it) }
                val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                val adOptions =
                    NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                builder.withNativeAdOptions(adOptions)
                // The start time is passed to the listener, which can measure load duration from
                // it.
                val startLoadTime = System.currentTimeMillis()
                val listenerBuilder = NativeGamMediationListener(
                    nativeAds, startLoadTime, mediationDetailRef, callback, listener
                )
                val adLoader = builder.withAdListener(listenerBuilder).build()
                // A missing detail or number counts as 0. For example, number 3 calls loadAds with
                // 3, while 0 or 1 calls loadAd once.
                val number =
                    (mediationDetailRef.element as? SdkMediationDetail)?.number ?: 0
                if (number > 1) {
                    SdkLog.logDebugIfEnabled("BaseNativeAds NativeGam : loadMediationAds start load number:$number")
                    nativeAds.scope.launch(Dispatchers.Default) {
                        adLoader.loadAds(AdRequest.Builder().build(), number)
                    }
                } else {
                    SdkLog.logDebugIfEnabled("BaseNativeAds NativeGam : loadMediationAds start load number:1")
                    nativeAds.scope.launch(Dispatchers.Default) {
                        adLoader.loadAd(AdRequest.Builder().build())
                    }
                }
                // The return skips the null log below, which is reached only when there is no
                // detail or the ad unit is missing or blank.
                return
            }
        }
        SdkLog.logDebugIfEnabled("BaseNativeAds NativeGam : loadMediationAds null")
    }

    override fun invoke(dto: SdkMediationDto?) {
        loadMediationAds(dto)
    }

    companion object {
    // Hands the ad to the pending callback once, then drops the callback.
    fun onNativeAdLoaded(
        callbackLoaded: Ref.ObjectRef<Function1<NativeAd, Unit>?>,
        unifiedNativeAd: NativeAd
        ) {
            val loadedCallback = callbackLoaded.element
            loadedCallback?.invoke(unifiedNativeAd)
            // In a multi-ad load, for example number 3, only the first ad reaches
            // GamNativeAdCallback, and the later ads find a null callback.
            callbackLoaded.element = null
        }
    }
}
