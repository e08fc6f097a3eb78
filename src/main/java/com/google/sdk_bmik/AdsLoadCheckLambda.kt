/*
 * Counts finished ad-unit loads for a banner handler and reports the outcome to the listener. Once
 * all totalCount loads finish, it clears the loading flag and reports success if any entry in
 * loadedAds is loaded, otherwise failure.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import kotlin.jvm.internal.Ref

public class AdsLoadCheckLambda(
    public val counter: Ref.IntRef,
    public val totalCount: Int,
    public val handler: AdManagerBannerHandler,
    public val listener: AdLoadListener?,
    public val floorDetail: AdsFloorDetail
) : Function0<Unit> {
    public override fun invoke() {
        counter.element++
        if (counter.element == totalCount) {
            handler.setAdsLoading(false)
            val firstLoaded = handler.loadedAds.firstOrNull { it.isLoaded }
            if (firstLoaded != null) {
                listener?.onAdLoaded(false)
            } else {
                listener?.onAdFailedToLoad(false)
            }
            return
        }

        // If no entry matches this floor's unit ID, indexOfFirst gives -1, the range 0 until -1 is
        // empty, and no early success is reported.
        val currentIndex = handler.loadedAds.indexOfFirst {
            it.adId == floorDetail.adUnitId(AdsName.AD_MANAGER.value)
        }
        val anyLoadedBefore = (0 until currentIndex).any {
            handler.loadedAds.getOrNull(it)?.isLoaded == true
        }
        if (anyLoadedBefore) {
            handler.setAdsLoading(false)
            listener?.onAdLoaded(false)
        }
    }
}
