/*
 * Handles a native ad loaded from the AdMob backup unit. It destroys any ad already in the shared
 * reference, keeps the new one and builds a loaded entry in the second shared reference. It adds
 * that entry through the controller's addItem only when the items list lacks an equal entry, then
 * reports a non-cached load.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class AdMobBackupNativeLoadedCallback(
    private val adRef: Ref.ObjectRef<NativeAd?>,
    private val loadedAdRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
    private val backUpAds: BackUpAdsDto,
    private val listener: AdLoadListener?,
    private val adsController: BaseNativeAds
) : (NativeAd) -> Unit {
    override fun invoke(ad: NativeAd) {
        adRef.element?.destroy()
        AdsLogger.logDebugIfEnabled("BaseNativeAds loadDefaultAd Native Ads mod forNativeAd")
        adRef.element = ad
        // The entry is built with isLoaded false and flipped to true on the next line, so callers
        // holding loadedAdRef see it as loaded.
        loadedAdRef.element = BaseLoadedAdsDto(backUpAds.adUnitId(AdsName.AD_MOB.value), isLoaded = false, loadedAd = ad)
        loadedAdRef.element?.isLoaded = true
        runCatching {
            val target = this@AdMobBackupNativeLoadedCallback.adsController
            val list = target.items
            if (!list.contains(loadedAdRef.element)) {
                // The non-null assertion holds because the reference was assigned just above in
                // this call.
                target.addItem(loadedAdRef.element!!)
            }
        }
        listener?.onAdLoaded(false)
    }
}
