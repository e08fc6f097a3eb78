/*
 * Returns open-ad details from a timestamped cache in the repository, reloading them from
 * commonFileDao when the cache is old or empty.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.OpenAdsDetails
import kotlin.Pair

internal class OpenAdsCacheCoroutine(
    private val repository: AdsRepository
) {
    suspend fun run(): OpenAdsDetails? {
        val now = System.currentTimeMillis()
        val cache = repository.openAdsDetailsCache
        // Reuse the cached details while they are less than 50 seconds old
        return if (now - cache.first < 50000L && cache.second != null) {
            SdkLog.logDebugIfEnabled("cache_cache getOpenAdsDto:use cache")
            cache.second
        } else {
            // A null result is stored with a fresh timestamp, but because the check needs a
            // non-null value, the next call reloads anyway.
            repository.openAdsDetailsCache = Pair(now, repository.commonFileDao.getOpenAdsDetails())
            repository.openAdsDetailsCache.second
        }
    }
}
