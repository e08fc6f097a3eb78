package com.google.sdk_bmik

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that deletes the stored full-ads rows of the ads database.
 */
internal class ClearFullAdsCoroutine(
    private val repository: AdsRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (repository.database as AdsDatabase).deleteFullAds()
    }
}
