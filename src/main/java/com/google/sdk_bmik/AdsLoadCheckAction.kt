/*
 * Counts one attempt per invocation and ends a banner load either at the attempt limit or early
 * once an earlier cached ad has loaded. The counter lives in a shared Ref, so every invocation
 * advances the same total.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import kotlin.jvm.internal.Ref

internal class AdsLoadCheckAction(
    private val attemptCounter: Ref.IntRef,
    private val attemptLimit: Int,
    private val manager: AdMobBannerManager,
    private val listener: AdLoadListener?,
    private val floorDetail: AdsFloorDetail
) : Function0<Unit> {
    override fun invoke() {
        attemptCounter.element += 1
        // With a limit of 3, the third invoke lands here and reports loaded if any cached ad is
        // loaded, otherwise failed.
        if (attemptCounter.element == attemptLimit) {
            manager.setAdsLoading(false)
            val firstCached = manager.getLoadedAds().firstOrNull { it.isLoaded }
            if (firstCached != null) listener?.onAdLoaded(false) else listener?.onAdFailedToLoad(false)
        } else {
            // Stop waiting once any ad ahead of this floor's ad unit has already loaded
            val cachedAds =
                manager.getLoadedAds().indexOfFirst { it.adId == floorDetail.adUnitId(AdsName.AD_MOB.value) }
            // If the floor's ad sits at index 2, only indices 0 and 1 are checked; an absent ad
            // (-1) never ends the wait early.
            val hasLoadedCache =
                cachedAds != -1 && (0 until cachedAds).any { manager.getLoadedAds().getOrNull(it)?.isLoaded == true }
            if (hasLoadedCache) {
                manager.setAdsLoading(false)
                listener?.onAdLoaded(false)
            }
        }
    }
}
