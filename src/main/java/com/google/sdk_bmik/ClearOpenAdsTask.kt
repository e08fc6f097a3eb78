/*
 * Clears stored open-ads records through the repository's common DAO in one call.
 */
package com.google.sdk_bmik

internal class ClearOpenAdsTask(
    private val database: AdsRepository,
) {
    fun run() {
        database.commonFileDao.clearOpenAds()
    }
}
