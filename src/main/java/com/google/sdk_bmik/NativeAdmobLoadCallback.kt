package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class NativeAdmobLoadCallback(
    val totalCount: Int,
    val callback: AdLoadCallback?,
    val key: AdsFloorDetail,
    val nativeAds: BaseNativeAds,
    val loadCount: Ref.IntRef
) :
    Function1<NativeAd, Unit> {
    override fun invoke(unifiedNativeAd: NativeAd) {
        onNativeAdLoaded(unifiedNativeAd)
    }

    /**
     * Adds the ad at its floor priority, then finishes loading when all floors succeed or an
     * earlier floor is already loaded.
     */
    fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        nativeAds.addItem(
            BaseLoadedAdsDto(
                AdUnitIdResolver.resolveAdUnitId(
                    AdsName.AD_MOB, key,
                ), true, unifiedNativeAd, key.priority
            )
        )
        SdkLog.logDebugIfEnabled("BaseNativeAds NativeAdmob fetAdsParallel onAdLoaded add ads priority=${key.priority}")
        SdkLog.logDebugIfEnabled("BaseNativeAds NativeAdmob fetAdsParallel onAdLoaded priority=${key.priority}")
        // The counter is shared by all parallel floor requests; only successes increment it, so
        // completion fires when totalCount ads have loaded.
        // A negative count means loading already finished early, so there is nothing more to report.
        if (loadCount.element < 0) return
        loadCount.element++
        if (loadCount.element == totalCount) {
            nativeAds.setLoading(false)
            callback?.let { AdsCallbackHelper.notifyAdLoaded(it) }
            return
        }
        val items = nativeAds.items
        // Gives -1 when this floor's id is absent, which makes the range below empty.
        val firstLoadingIndex = items.indexOfFirst {
            it.adId == key.adUnitId(AdsName.AD_MOB.value)
        }
        // Finish early when an ad ahead of this floor has already loaded
        val isLoadedBeforeFloor =
            (0 until firstLoadingIndex).any { nativeAds.items.getOrNull(it)?.isLoaded == true }
        if (isLoadedBeforeFloor) {
            loadCount.element = -1
            nativeAds.setLoading(false)
            callback?.let { AdsCallbackHelper.notifyAdLoaded(it) }
        }
    }
}
