/*
 * Replaces stored other-ads data: the delete runs on the IO dispatcher and finishes before the
 * insert, which runs on the caller's dispatcher.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.OtherAdsDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InsertOtherAdsDtoAction(
    private val repository: AdsRepository,
    private val dto: OtherAdsDto
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            repository.commonFileDao.deleteOtherAds()
        }
        repository.commonFileDao.insertOtherAds(dto)
    }
}
