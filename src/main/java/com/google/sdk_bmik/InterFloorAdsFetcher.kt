/*
 * Returns the inter-floor ad DTO from the repository's timestamped interFloorCache, querying the
 * DAO and restamping the cache when the entry is too old or empty.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.InterFloorAdsDto

public class InterFloorAdsFetcher(
    private val repository: AdsRepository
) {
    public suspend fun load(): InterFloorAdsDto? {
        val now = System.currentTimeMillis()
        // A cached value is reused for up to 50 seconds
        if (
            now - repository.interFloorCache.first < 50000L &&
            repository.interFloorCache.second != null
        ) {
            AdsLogger.logDebugIfEnabled("cache_cache getAllOpenDefault:use cache")
            return repository.interFloorCache.second
        }
        // A null DAO result is stored with the new time but fails the non-null check, so the next
        // call queries again.
        repository.interFloorCache = Pair(now, repository.commonFileDao.getInterFloorAdsDto())
        return repository.interFloorCache.second
    }
}
