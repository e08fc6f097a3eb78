/*
 * Fetches the stored banner settings for one ad unit and passes them to the callback, which gets
 * null if the repository or entry is missing.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BannerAdsDto

class FetchBannerConfigJob(
    private val repository: CoreController,
    private val adUnitId: String,
    private val function: (BannerAdsDto?) -> Unit,
) {
    suspend fun run() {
        val adsRepository = repository.getAdsRepository()
        val entity = adsRepository?.getBannerAds(adUnitId)
        function(entity)
    }
}
