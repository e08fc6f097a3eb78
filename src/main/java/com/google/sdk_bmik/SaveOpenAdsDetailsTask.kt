/*
 * Runs ClearAdsTableAction on the IO dispatcher. It then caches the details with the current time,
 * ignoring any error there, and inserts them through the DAO on the caller's context.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.OpenAdsDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveOpenAdsDetailsTask(
    private val repository: AdsRepository,
    private val details: OpenAdsDetails,
) {
    suspend fun save() {
        withContext(Dispatchers.IO) {
            ClearAdsTableAction(repository).invoke()
        }
        runCatching {
            repository.openAdsDetailsCache = Pair(System.currentTimeMillis(), details)
        }
        repository.commonFileDao.insertOpenAds(details)
    }
}
