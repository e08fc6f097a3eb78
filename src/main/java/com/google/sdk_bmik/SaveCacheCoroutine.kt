package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BannerAdsDto

class SaveCacheCoroutine(
    private val repository: AdsRepository,
    private val items: List<BannerAdsDto>
) {
    /**
     * The old cache is cleared first, then the in-memory copy is stamped with the current time,
     * then the items are inserted.
     */
    suspend operator fun invoke() {
        repository.clearOldCache()
        updateCacheInternal(items)
        repository.commonFileDao.insertBannerAds(items)
    }

    // Keeps the saved items in memory together with the time they were cached.
    private fun updateCacheInternal(list: List<BannerAdsDto>) {
        // A failure to set the in-memory copy is ignored, and the insert still runs.
        try {
            val cachedTime = System.currentTimeMillis()
            repository.bannerAdsCache = Pair(cachedTime, list)
        } catch (_: Throwable) {
        }
    }
}
