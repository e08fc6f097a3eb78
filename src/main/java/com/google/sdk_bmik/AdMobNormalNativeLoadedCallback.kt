/*
 * Handles a newly loaded native ad on the AdMob path. It destroys the ad held in the shared
 * reference and stores the new one there. It then wraps the ad in a loaded-ads record keyed by the
 * AdMob unit id and adds that record to the cache unless it is already present. Last, it tells the
 * callback, passing the cache's isMax flag.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

internal class AdMobNormalNativeLoadedCallback(
    private val nativeAdRef: Ref.ObjectRef<NativeAd?>,
    private val loadedAdRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
    private val adsDetail: AdsDetail,
    private val loadCallback: AdLoadCallback?,
    private val adCache: BaseNativeAds,
) : (NativeAd) -> Unit {
    override operator fun invoke(ad: NativeAd) {
        nativeAdRef.element?.destroy()
        SdkLog.logDebugIfEnabled("Native Ads mod forNativeAd")
        nativeAdRef.element = ad
        loadedAdRef.element =
            BaseLoadedAdsDto(
                adId = adsDetail.adUnitId(AdsName.AD_MOB.value),
                isLoaded = false,
                loadedAd = ad,
            )
        loadedAdRef.element?.isLoaded = true
        // Any exception from the cache check or add is swallowed, so onAdLoaded below still runs.
        runCatching {
            if (!adCache.items.contains(loadedAdRef.element)) {
                adCache.addItem(loadedAdRef.element!!)
            }
        }
        loadCallback?.onAdLoaded(adCache.isMax)
    }
}
