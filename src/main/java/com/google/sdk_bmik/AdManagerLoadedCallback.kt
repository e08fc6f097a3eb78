/*
 * Handles a native ad that has loaded from the ad manager source. It destroys any ad already held
 * in the shared reference and keeps the new one there. It then wraps the ad as a loaded entry,
 * adds it to the store's items if an equal entry is not already present, and reports a non-cached
 * load to the listener.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class AdManagerLoadedCallback(
    private val adRef: Ref.ObjectRef<NativeAd?>,
    private val adsDetail: AdsDetail,
    private val listener: AdLoadListener?,
    private val adsStore: AdHelper
) : (NativeAd) -> Unit {
    override fun invoke(ad: NativeAd) {
        // The shared reference holds one ad at a time, so the previous ad is destroyed before it
        // is overwritten.
        adRef.element?.destroy()
        AdsLogger.logDebugIfEnabled("Native Ads mod forNativeAd")
        adRef.element = ad
        val isBackUp = false
        val loadedDto = BaseLoadedAdsDto(adsDetail.adUnitId(AdsName.AD_MANAGER.value), isBackUp, ad)
        loadedDto.isLoaded = true
        // A failure while touching the store's list is swallowed, so the listener below is still
        // notified.
        runCatching {
            val target = adsStore
            if (!target.items.contains(loadedDto)) {
                target.items.add(loadedDto)
            }
        }
        listener?.onAdLoaded(false)
    }
}
