package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BannerFloorAdsDto

// Returns the cached banner floor data while it is younger than 50 seconds,
// otherwise reads it from the database and refreshes the cache.
internal suspend fun loadOpenDefaultCache(cacheHolder: AdsRepository): BannerFloorAdsDto? {
    val now = System.currentTimeMillis()
    // A non-null cache under 50 s old is reused; for example, stored at 1000 ms, it is reused
    // until 50999 ms.
    return if (now - cacheHolder.bannerFloorCache.first < 50000L && cacheHolder.bannerFloorCache.second != null) {
        SdkLog.logDebugIfEnabled("cache_cache getAllOpenDefault:use cache")
        cacheHolder.bannerFloorCache.second
    } else {
        // A null result is cached too, but is re-read on every call because reuse needs non-null.
        cacheHolder.bannerFloorCache = Pair(now, cacheHolder.commonFileDao.getBannerFloorAds())
        cacheHolder.bannerFloorCache.second
    }
}
