package com.google.sdk_bmik

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that runs the table-clearing statement of the ads database.
 */
internal class ClearAdsTableLambda(
    private val repository: AdsRepository
) : suspend (CoroutineScope) -> Unit {

    /**
     * The cast throws ClassCastException if the repository's database is not an AdsDatabase.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Access the database instance within the repository and execute the clear operation
        (repository.commonFileDao as AdsDatabase).clearOpenAds()
    }
}
