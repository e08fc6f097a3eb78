/*
 * Keeps only the newest Google NativeAd. Each call destroys the previous ad, removes its entry
 * from nativeAdsController.items, and adds a new BaseLoadedAdsDto remembered in queuedItem for the
 * next call. The unit id and priority come from whatever mediationDetailRef holds when the ad
 * arrives.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

internal class GamNativeAdCallback(
    private val adHolder: Ref.ObjectRef<NativeAd?>,
    private val nativeAdsController: AdHelper,
    private val mediationDetailRef: Ref.ObjectRef<SdkMediationDetail?>,
    private val callback: AdLoadListener?,
) : Function1<NativeAd, Unit> {
    private var queuedItem: BaseLoadedAdsDto? = null

    override fun invoke(ad: NativeAd) {
        queuedItem?.let { nativeAdsController.items.remove(it) }
        adHolder.element?.destroy()
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeGam : loadMediationAds for native")
        adHolder.element = ad
        nativeAdsController.items.add(
            BaseLoadedAdsDto(
                mediationDetailRef.element?.adUnitId(AdsName.AD_MANAGER.value)?.trim()
                    ?: "",
                true,
                ad,
                mediationDetailRef.element?.priority ?: 0
            ).apply {
                // Only priority 99 sets adsTarget "high". A missing priority is stored as 0 with
                // no target.
                if (mediationDetailRef.element?.priority == 99) {
                    adsTarget = "high"
                }
                adsName = "mediation"
                this@GamNativeAdCallback.queuedItem = this
            }
        )
        callback?.onAdLoaded(false)
    }
}
