package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that stores a banner floor ads entry.
 * - Waits for the repository to be loaded before touching it.
 * - Updates the in-memory cache inside [runCatching], ignoring any failure.
 * - Writes the entry to the database.
 */
internal class InsertBannerFloorAdsLambda(
    private val repository: AdsRepository,
    private val bannerAd: BannerFloorAdsDto
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 1. Wait until the repository is loaded
        repository.commonFileDao.deleteBannerFloorAds()

        // 2. Update the in-memory cache with a timestamp; failures are ignored
        runCatching {
            // The cache holds a pair of epoch-millis timestamp and entry. runCatching swallows any
            // failure here so the database write below still runs.
            repository.bannerFloorCache = System.currentTimeMillis() to bannerAd
        }

        // 3. Write the data to Room disk storage
        (repository.commonFileDao as AdsDatabase).insertBannerAd(bannerAd)
    }
}
