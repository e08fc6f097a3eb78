/*
 * Handles a loaded backup native ad. The previous ad in the holder is destroyed and replaced. A
 * loaded record keyed by the backup settings' Ad Manager unit id goes into the helper's cache
 * unless already present. The listener is then told, with the cache's isMax flag.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

internal class BackUpNativeAdLoadedCallback(
    private val adHolder: Ref.ObjectRef<NativeAd?>,
    private val backUpAdsDto: BackUpAdsDto,
    private val loadListener: AdLoadCallback?,
    private val adsCache: AdHelper,
) : (NativeAd) -> Unit {
    override fun invoke(ad: NativeAd) {
        adHolder.element?.destroy()
        SdkLog.logDebugIfEnabled("BaseNativeAds loadDefaultAd Native Ads mod forNativeAd")
        adHolder.element = ad
        val base =
            BaseLoadedAdsDto(
                adId = backUpAdsDto.adUnitId(AdsName.AD_MANAGER.value),
                isLoaded = false,
                loadedAd = ad,
            )
        base.isLoaded = true
        // Exceptions from the cache check or add are dropped, so the listener is still notified.
        runCatching {
            if (!adsCache.items.contains(base)) {
                adsCache.addItem(base)
            }
        }
        loadListener?.onAdLoaded(adsCache.isMax)
    }
}
