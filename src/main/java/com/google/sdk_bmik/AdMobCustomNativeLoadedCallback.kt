/*
 * Takes a freshly loaded AdMob native ad and stores it in the shared nativeAdRef, destroying the
 * ad that was there before. It wraps the new ad in a BaseLoadedAdsDto held in adDataRef and
 * registers that entry with the controller. It then calls onAdLoaded(false) on the callback.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

internal class AdMobCustomNativeLoadedCallback(
    private val nativeAdRef: Ref.ObjectRef<NativeAd?>,
    private val adDataRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
    private val adsDetail: AdsDetail,
    private val callback: AdLoadCallback?,
    private val controller: BaseNativeAds
) : Function1<NativeAd, Unit> {

    override fun invoke(nativeAd: NativeAd) {
        // The old ad is destroyed before its reference is overwritten, since afterwards nothing
        // here can reach it.
        nativeAdRef.element?.destroy()
        SdkLog.logDebugIfEnabled("Native Ads mod forNativeAd")
        nativeAdRef.element = nativeAd
        adDataRef.element = BaseLoadedAdsDto(
            adsDetail.adUnitId(AdsName.AD_MOB.value),
            false,
            nativeAd
        )
        adDataRef.element?.isLoaded = true
        controller.apply {
            try {
                // The contains check keeps the entry from being added twice. Any exception from
                // the add is swallowed, so the callback below still runs.
                if (!items.contains(adDataRef.element)) {
                    addItem(adDataRef.element!!)
                }
            } catch (e: Throwable) {

            }
        }
        callback?.onAdLoaded(false)
    }
}
