/*
 * Empties a table through the repository's DAO by running its shared prepared delete statement
 * inside a database transaction.
 */
package com.google.sdk_bmik

import androidx.sqlite.db.SupportSQLiteStatement

class ClearPurchaseTableAction(private val repository: AdsRepository) {
    suspend fun clear() {
        // Runs the DAO's prepared delete statement inside a Room transaction
        val dao = repository.commonFileDao as AdsDatabase
        dao.db.assertNotSuspendingTransaction()
        val statement: SupportSQLiteStatement = dao.clearStatement.acquire()
        dao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
            // Releasing after endTransaction returns the acquired statement to the DAO even when
            // the delete throws.
            dao.clearStatement.release(statement)
        }
    }
}
