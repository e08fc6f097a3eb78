/*
 * Reads the cached default floor data on the IO dispatcher, then delivers it to `onResult` on the
 * calling coroutine's context.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBannerFloorCoroutine(
    private val repository: CoreController,
    private val onResult: (BannerFloorAdsDto?) -> Unit
) {
    suspend fun invoke() {
        val floorData = repository.getAdsRepository()?.run {
            withContext(Dispatchers.IO) {
                loadOpenDefaultCache(this@run)
            }
        }
        // `floorData` is null when `getAdsRepository` returns null, and the callback is still
        // invoked.
        onResult(floorData)
    }
}
