/*
 * Loads AdMob native ads when invoked with a mediation config. It returns early if the helper is
 * already loading, already holds a loaded ad, or the config has no non-blank AdMob unit id.
 * Otherwise it marks the helper as loading and builds an AdLoader with muted video. The first
 * returned ad goes to a one-shot NativeMediationLoader callback, and load events go to
 * NativeAdMobLoadListener. The request runs on the helper's scope on Dispatchers.Default and asks
 * for the config's number of ads.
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

internal class AdMobNativeLoader(
    private val mediationHelper: BaseNativeAds,
    private val dtoRef: Ref.ObjectRef<SdkMediationDetail?>,
    private val context: Context,
    private val callbackAds: AdsListener
) : Function1<SdkMediationDto?, Unit> {

    /**
     * Never assigned, so NativeMediationLoader and NativeAdMobLoadListener below always receive
     * null here.
     */
    private val listener: AdLoadCallback? = null

    override fun invoke(input: SdkMediationDto?) {
        loadMediationAds(input)
    }

    private fun loadMediationAds(res: SdkMediationDto?) {

        if (mediationHelper.loading) {

            SdkLog.logDebugIfEnabled(
                "BaseNativeAds NativeAdmob : loadMediationAds is loading"
            )

            return
        }

        if (BaseNativeAds.hasLoadedMediationAd(mediationHelper)) {

            SdkLog.logDebugIfEnabled(
                "BaseNativeAds NativeAdmob : loadMediationAds is ready"
            )

            return
        }

        // dtoRef is shared with the loader callback and the ad listener, so they see this detail.
        // It is written even when the blank-id check below then returns.
        dtoRef.element = res?.native

        if (dtoRef.element
                ?.adUnitId(AdsName.AD_MOB.value)
                .isNullOrBlank()
        ) {

            SdkLog.logDebugIfEnabled(
                "BaseNativeAds NativeAdmob : loadMediationAds null"
            )

            return
        }

        // Set before the request starts, so a second invoke while this load is pending stops at
        // the first guard.
        mediationHelper.setLoading(true)

        val loadedAdRef = Ref.ObjectRef<NativeAd?>()

        // Held in a Ref so the forNativeAd lambda can clear it after its first use.
        val callbackLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()

        callbackLoaded.element = NativeMediationLoader(
            loadedAdRef,
            mediationHelper,
            dtoRef,
            listener
        )

        val unitId = dtoRef.element
            ?.adUnitId(AdsName.AD_MOB.value)
            ?.trim()
            .orEmpty()

        val builder = AdLoader.Builder(context, unitId)

        builder.forNativeAd { unifiedNativeAd ->
            callbackLoaded.element?.invoke(unifiedNativeAd)
            // Clearing makes delivery one-shot. If three ads are requested, only the first reaches
            // NativeMediationLoader, and the later ones find null and are dropped.
            callbackLoaded.element = null
        }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        // Taken before the loader is built, so NativeAdMobLoadListener gets the time the request
        // was prepared.
        val startTime = System.currentTimeMillis()

        // A missing number defaults to 1. Any value of 1 or less, including 0 or a negative
        // number, takes the single loadAd branch below.
        val numberRequest = dtoRef.element?.number ?: 1

        val adLoader = builder.withAdListener(
            NativeAdMobLoadListener(
                mediationHelper,
                startTime,
                dtoRef,
                listener,
                callbackAds
            )
        ).build()

        if (numberRequest > 1) {

            SdkLog.logDebugIfEnabled(
                "BaseNativeAds NativeAdmob : loadMediationAds start load number:$numberRequest"
            )

            mediationHelper.scope.launch(Dispatchers.Default) {

                adLoader.loadAds(AdRequest.Builder().build(), numberRequest)
            }

        } else {

            SdkLog.logDebugIfEnabled(
                "BaseNativeAds NativeAdmob : loadMediationAds start load number:1"
            )

            mediationHelper.scope.launch(Dispatchers.Default) {

                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }
}
