/*
 * Runs once per finished ad load in a floor group. It uses a counter shared by all runs to tell
 * when every one of total loads has finished. At that point it stops the group's loading and
 * reports loaded if any item loaded, else failed. Before that point it can finish early with
 * loaded.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import kotlin.jvm.internal.Ref

internal class FloorLoadCheckRunnable(
    private val total: Int,
    private val loadCallback: AdLoadCallback?,
    private val group: AdHelper,
    private val floorDetail: AdsFloorDetail,
    private val counter: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        // The shared IntRef is incremented on every run. With total 3, only the third run takes
        // the final branch.
        counter.element = counter.element + 1
        if (counter.element == total) {
            group.setLoading(false)
            val anyLoaded = group.items.firstOrNull { it.isLoaded }
            if (anyLoaded != null) {
                loadCallback?.onAdLoaded(false)
            } else {
                loadCallback?.onAdFailedToLoad(false)
            }
        } else {
            // Finish early once any ad ranked before this floor's unit has already loaded.
            val floorUnitId = floorDetail.adUnitId(AdsName.AD_MANAGER.value)
            // Gives -1 when no item has this floor's AdManager unit id. The range 0 until -1 is
            // then empty, so no early finish happens.
            val floorIndex = group.items.indexOfFirst { it.adId == floorUnitId }
            // Example: with the floor unit at index 2, a loaded item at index 0 or 1 ends loading
            // early.
            val loadedBefore = (0 until floorIndex).any { group.items.getOrNull(it)?.isLoaded == true }
            if (loadedBefore) {
                group.setLoading(false)
                loadCallback?.onAdLoaded(false)
            }
        }
    }
}
