/*
 * Replaces the stored open-ad entries with the given entities.
 */
package com.google.sdk_bmik

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplaceOpenAdsJob(
    private val database: AdsRepository,
    private val entities: List<Any>,
) {
    suspend fun run() {
        // The clear runs on the IO dispatcher and finishes before the insert; the cast throws
        // ClassCastException unless the DAO is an AdsDatabase.
        withContext(Dispatchers.IO) { ClearOpenAdsJob(database).run() }
        (database.commonFileDao as AdsDatabase).insertList(entities)
    }
}
