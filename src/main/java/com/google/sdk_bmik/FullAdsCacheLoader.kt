/*
 * Serves the full ads config from a timestamped pair on the repository. It rereads the DAO when
 * the pair is stale or holds null, then restamps the pair.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.FullAdsDto

/** Returns the cached full ads config, reloading it when older than five minutes. */
internal class FullAdsCacheLoader(private val adsManager: AdsRepository) {

    fun load(): FullAdsDto? {
        val now = System.currentTimeMillis()
        // Fresh means under 300,000 ms old. A null DAO result is cached but retried on the next
        // call.
        return if (now - adsManager.fullAdsCache.first < 5 * 60 * 1000L &&
            adsManager.fullAdsCache.second != null
        ) {
            SdkLog.logDebugIfEnabled("cache_cache getAllOpenDefault:use cache")
            adsManager.fullAdsCache.second
        } else {
            val value = adsManager.commonFileDao.getFullAds()
            adsManager.fullAdsCache = Pair(now, value)
            adsManager.fullAdsDto = adsManager.fullAdsCache.second
            adsManager.fullAdsCache.second
        }
    }
}
