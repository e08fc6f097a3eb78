/*
 * Resets the in-memory open-ads cache, then clears the stored open ads.
 */
package com.google.sdk_bmik

class ClearOpenAdsJob(private val database: AdsRepository) {
    suspend fun run() {
        database.openAdsCache = Pair(0L, emptyList())
        database.commonFileDao.clearOpenAds()
    }
}
