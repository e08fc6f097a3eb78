/*
 * Runs the database's shared delete-all prepared statement synchronously: it fails fast if called
 * inside a suspending transaction, executes the statement in a transaction, and in all cases ends
 * the transaction and releases the statement afterward.
 */
package com.google.sdk_bmik

import androidx.sqlite.db.SupportSQLiteStatement

class AdsDeleteCoroutine(
    private val repository: AdsRepository
) {
    fun run() {
        val dao = repository.commonFileDao as AdsDatabase
        dao.db.assertNotSuspendingTransaction()
        // Runs the shared prepared statement inside its own transaction
        val statement: SupportSQLiteStatement = dao.deleteAllStatement.acquire()
        dao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
            dao.deleteAllStatement.release(statement)
        }
    }
}
