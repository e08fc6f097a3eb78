package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.OpenAdsDetails
import kotlin.Pair

internal class OpenAdsCacheCoroutine(
    private val repository: AdsRepository
) {
    suspend fun run(): OpenAdsDetails? {
        val now = System.currentTimeMillis()
        val cache = repository.cache
        // Reuse the cached details while they are less than 50 seconds old
        return if (now - cache.first < 50000L && cache.second != null) {
            SdkLog.logDebugIfEnabled("cache_cache getOpenAdsDto:use cache")
            cache.second
        } else {
            repository.cache = Pair(now, repository.database.getOpenAdsDetails())
            repository.cache.second
        }
    }
}

private var AdsRepository.cache: Pair<Long, OpenAdsDetails?>
    get() = openAdsDetailsCache
    set(value) { openAdsDetailsCache = value }
