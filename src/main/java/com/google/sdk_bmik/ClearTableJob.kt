/*
 * Deletes every row covered by the clear-all statement inside one transaction. It commits only if
 * the update succeeds, and in every case it ends the transaction and releases the statement.
 */
package com.google.sdk_bmik

class ClearTableJob {

    fun clearTable(adsRepository: AdsRepository) {
        val dao = adsRepository.commonFileDao as AdsDatabase
        dao.db.assertNotSuspendingTransaction()
        val statement = dao.clearAllStatement.acquire()
        dao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
            dao.clearAllStatement.release(statement)
        }
    }

}
