/*
 * Replaces the stored ads with a new DTO: DeleteAllJob runs on the IO dispatcher first, then the
 * repository's timestamped cache pair and current DTO are updated, and finally the DTO is inserted
 * inside a database transaction.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.FullAdsDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdsInsertCoroutine(
    private val repository: AdsRepository,
    private val adsDto: FullAdsDto
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            DeleteAllJob(repository).run()
        }
        // Any error while setting the cache is swallowed, so the insert still runs.
        runCatching {
            val time = System.currentTimeMillis()
            repository.fullAdsCache = Pair(time, adsDto)
            repository.fullAdsDto = adsDto
        }
        val dao = repository.commonFileDao as AdsDatabase
        dao.db.assertNotSuspendingTransaction()
        dao.db.beginTransaction()
        try {
            dao.insertAdapter.insert(adsDto)
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
        }
    }
}
