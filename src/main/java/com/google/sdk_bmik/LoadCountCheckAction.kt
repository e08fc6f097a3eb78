/*
 * Runs once per finished banner load to decide when a batch of loads for AdMobBannerManager can be
 * reported. The shared counter counts finished loads; at targetCount the batch ends in success if
 * any loaded ad reports isLoaded, and before that success can be reported early.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import kotlin.jvm.internal.Ref

class LoadCountCheckAction(
    private val counter: Ref.IntRef,
    private val targetCount: Int,
    private val bannerHandler: AdMobBannerManager,
    private val listener: AdLoadListener?,
    private val floorDetail: AdsFloorDetail
) : () -> Unit {
    
    override fun invoke() {
        // With targetCount 3, the first two calls take the else branch and the third settles the
        // batch; later calls never equal it again.
        counter.element++
        if (counter.element == targetCount) {
            bannerHandler.setCollapseAdsLoading(false)
            val hasLoaded = bannerHandler.loadedAds.any { it.isLoaded }
            if (hasLoaded) {
                listener?.onAdLoaded(false)
            } else {
                listener?.onAdFailedToLoad(false)
            }
        } else {
            // indexOfFirst gives -1 when this floor's AdMob unit is not in loadedAds, so the loop
            // runs zero times and nothing is reported.
            val index = bannerHandler.loadedAds.indexOfFirst { 
                it.adId == floorDetail.adUnitId(AdsName.AD_MOB.value) 
            }
            // Report early when an ad ranked before this one is already loaded
            var hasEarlierLoaded = false
            for (i in 0 until index) {
                if (bannerHandler.loadedAds.getOrNull(i)?.isLoaded == true) {
                    hasEarlierLoaded = true
                    break
                }
            }
            if (hasEarlierLoaded) {
                bannerHandler.setCollapseAdsLoading(false)
                listener?.onAdLoaded(false)
            }
        }
    }
}
