/*
 * Returns the banner settings for one screen. They come from an in-memory cache when the cached
 * entry is younger than 50 seconds; otherwise they are read from the DAO and cached again with the
 * current time.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class BannerDtoCacheLoader(
    private val cacheHolder: AdsRepository,
    private val screen: String,
) {
    fun loadBannerDto(): BannerAdsDto? {
        val cacheEntry = cacheHolder.cacheMap[screen]
        if (cacheEntry != null && System.currentTimeMillis() - cacheEntry.first.toLong() < 50000L) {
            logDebugIfEnabled("cache_cache getBannerDto screen=$screen:use cache")
            return cacheEntry.second
        }
        return try {
            // A null result or any exception from the DAO returns null and leaves the cache
            // unchanged.
            val dto = cacheHolder.commonFileDao.getBannerAds(screen) ?: return null
            cacheHolder.cacheMap[screen] = System.currentTimeMillis() to dto
            dto
        } catch (e: Exception) {
            null
        }
    }
}
