/*
 * Takes a newly loaded native ad and destroys the ad previously held in the shared reference
 * before storing the new one. It then wraps the new ad in a loaded DTO keyed by the ad-manager ad
 * unit, adds that DTO once to the manager's item list and notifies the reload callback.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class AdManagerNormalNativeLoadedCallback(
    private val nativeAdRef: Ref.ObjectRef<NativeAd?>,
    private val detail: AdsDetail,
    private val reloadCallback: AdLoadCallback?,
    private val adsManager: BaseNativeAds
) : (NativeAd) -> Unit {

    override fun invoke(ad: NativeAd) {
        nativeAdRef.element?.destroy()
        SdkLog.logDebugIfEnabled("Native Ads mod forNativeAd")
        nativeAdRef.element = ad
        val dto = BaseLoadedAdsDto(
            detail.adUnitId(AdsName.AD_MANAGER.value),
            false,
            ad
        )
        dto.isLoaded = true
        // Any exception from the shared list is swallowed here, so the reload callback below still
        // fires.
        runCatching {
            if (!adsManager.items.contains(dto)) {
                adsManager.items.add(dto)
            }
        }
        reloadCallback?.onAdLoaded(false)
    }
}
