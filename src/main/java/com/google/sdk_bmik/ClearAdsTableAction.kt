/*
 * Resets the in-memory open-ads cache to a zero timestamp with no data, then clears the stored
 * open ads.
 */
package com.google.sdk_bmik

import kotlin.Pair

class ClearAdsTableAction(
    private val controller: AdsRepository,
) {
    suspend fun invoke() {
        controller.openAdsDetailsCache = Pair(0L, null)
        controller.commonFileDao.clearOpenAds()
    }
}
