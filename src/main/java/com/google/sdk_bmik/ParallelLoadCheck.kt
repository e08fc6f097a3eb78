package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import kotlin.jvm.internal.Ref

/**
 * Used as the finish callback of each request in a parallel batch. All requests share loadedCount,
 * and totalCount is the batch size.
 */
class ParallelLoadCheck(
    private val totalCount: Int,
    private val valueCallback: AdLoadListener?,
    private val data: AdsFloorDetail,
    private val bannerLoad: BaseNativeAds,
    private val loadedCount: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        // A negative count means loading already finished early, so there is nothing more to report.
        if (loadedCount.element < 0) return
        loadedCount.element++
        if (loadedCount.element == this.totalCount) {
            this.bannerLoad.setLoading(false)
            if (this.bannerLoad.items.any { it.isLoaded }) {
                valueCallback?.onAdLoaded(false)
            } else {
                valueCallback?.onAdFailedToLoad(false)
            }

        } else {
            val loadedItem = this.bannerLoad.items
            // Index of this floor's ad; -1 when it is not in the list
            val currentIndex = loadedItem.indexOfFirst {
                it.adId == data.adUnitId(AdsName.AD_MOB.value)
            }
            // Report early when an item ahead of this floor's ad is already loaded. Example: items
            // [A loaded, B, C] with C at index 2 checks 0 and 1 and finds A. An index of 0 or -1
            // checks nothing.
            if ((0 until currentIndex).any {
                    loadedItem.getOrNull(it)?.isLoaded == true
                }) {
                loadedCount.element = -1
                this.bannerLoad.setLoading(false)
                valueCallback?.onAdLoaded(false)
            }
        }
    }
}
