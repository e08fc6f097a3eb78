package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.FullAdsDto

/** Returns the cached full ads config, reloading it when older than five minutes. */
internal class FullAdsCacheLoader(private val adsManager: AdsRepository) {

    /**
     * Cached value is reused for under 300,000 ms, and only if it is non-null.
     */
    fun load(): FullAdsDto? {
        val now = System.currentTimeMillis()
        return if (now - adsManager.cache.first < 5 * 60 * 1000L &&
            adsManager.cache.second != null
        ) {
            SdkLog.logDebugIfEnabled("cache_cache getAllOpenDefault:use cache")
            adsManager.cache.second
        } else {
            val value = adsManager.database.getFullAds()
            // Timestamp resets even when the database returns null, so the next call still
            // reloads.
            adsManager.cache = Pair(now, value)
            adsManager.fullAdsDto = adsManager.cache.second
            adsManager.cache.second
        }
    }
}

private var AdsRepository.cache: Pair<Long, FullAdsDto?>
    get() = fullAdsCache
    set(value) { fullAdsCache = value }
