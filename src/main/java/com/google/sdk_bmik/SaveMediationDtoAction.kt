/*
 * Replaces the stored mediation config: deletes the old one, caches the DTO in memory with the
 * current time, then inserts it in a transaction.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.SdkMediationDto

class SaveMediationDtoAction(private val repository: AdsRepository, private val dto: SdkMediationDto) {
    suspend fun save() {
        repository.commonFileDao.deleteMediation()
        try {
            // The timestamp records when the cache entry was written; failures are ignored.
            repository.mediationCache = Pair<Long, SdkMediationDto>(System.currentTimeMillis(), dto)
        } catch (e: Throwable) {}
        // Inserts the mediation config inside a Room transaction
        val dao = repository.commonFileDao as AdsDatabase
        dao.db.assertNotSuspendingTransaction()
        dao.db.beginTransaction()
        try {
            dao.mediationInsertAdapter.insert(dto)
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
        }
    }
}
