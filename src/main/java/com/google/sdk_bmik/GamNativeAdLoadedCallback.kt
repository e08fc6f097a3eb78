/*
 * Handles one loaded Ad Manager native ad during a parallel load of several floors. It records the
 * ad with its floor priority in the shared controller, counts it against the number of floors
 * requested, and decides when loading is over. The counter must be the same IntRef shared by every
 * floor's callback, so that the last callback sees the full total. Loading can also end early when
 * a better-placed ad is already loaded.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class GamNativeAdLoadedCallback(
    private val itemSize: Int,
    private val loadListener: AdLoadListener?,
    private val gamAdsController: AdHelper,
    private val item: AdsFloorDetail,
    private val count: Ref.IntRef
) : Function1<NativeAd, Unit> {

    override fun invoke(unifiedNativeAd: NativeAd) {
        val adId = AdUnitIdResolver.resolveAdUnitId(AdsName.AD_MANAGER, item)
        gamAdsController.addItem(
            BaseLoadedAdsDto(adId, true, unifiedNativeAd, item.priority)
        )
        SdkLog.logDebugIfEnabled("BaseNativeAds NativeGam fetAdsParallel onAdLoaded add ads priority=${item.priority}")
        SdkLog.logDebugIfEnabled("BaseNativeAds NativeGam fetAdsParallel onAdLoaded priority=${item.priority}")
        // When this count reaches itemSize, every floor has reported, and loading ends below
        // without checking priorities.
        count.element++
        if (count.element != itemSize) {
            val items = gamAdsController.items
            val position = items.indexOfFirst { it.adId == item.adUnitId(AdsName.AD_MANAGER.value) }
            // Example: position 3 checks indices 0..2, and position 1 checks only index 0.
            // Position 0, or -1 when the ad is not found, gives the empty range 0..-1, so there is
            // no early stop.
            val upperBound = if (position > 0) position - 1 else -1
            // Loading stops early once an ad placed before this one is already loaded
            val hasBetter = (0..upperBound).any { idx ->
                gamAdsController.items.getOrNull(idx)?.isLoaded == true
            }
            // Without an earlier loaded ad, this callback returns and leaves the loading flag set
            // for later callbacks.
            if (hasBetter) {
                gamAdsController.setLoading(false)
                loadListener?.let { AdsCallbackHelper.notifyAdLoaded(it) }
            }
            return
        }
        gamAdsController.setLoading(false)
        loadListener?.let { AdsCallbackHelper.notifyAdLoaded(it) }
    }
}
