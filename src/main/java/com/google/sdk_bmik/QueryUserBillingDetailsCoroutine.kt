/*
 * Reads every stored user billing row from the ads database and maps each row to a billing detail
 * holding its order id and end date. It runs a raw Room query on the calling thread. The cursor
 * and the statement are released in finally, even when reading fails.
 */
package com.google.sdk_bmik

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.meltato.android.sdk.model.dto.UserBillingDetail

internal class QueryUserBillingDetailsCoroutine(
    private val repository: AdsRepository
) {
    suspend operator fun invoke(): List<UserBillingDetail> {
        // If commonFileDao is not an AdsDatabase, the cast throws ClassCastException.
        val dao = repository.commonFileDao as AdsDatabase
        val sql = "SELECT * FROM user_billing_ads_dto"
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        dao.db.assertNotSuspendingTransaction()
        val cursor: Cursor = query(dao.db, statement, false, null)
        return try {
            // A missing column makes this throw, and the finally block still closes the cursor.
            val orderIdIndex = getColumnIndexOrThrow(cursor, "orderId")
            val endDateIndex = getColumnIndexOrThrow(cursor, "endDate")
            // The list is presized to the row count, so an empty table returns an empty list.
            val result = ArrayList<UserBillingDetail>(cursor.count)
            while (cursor.moveToNext()) {
                // Null columns stay null in the result and are not turned into empty strings.
                val orderId = if (cursor.isNull(orderIdIndex)) null else cursor.getString(orderIdIndex)
                val endDate = if (cursor.isNull(endDateIndex)) null else cursor.getString(endDateIndex)
                result.add(UserBillingDetail(orderId, endDate))
            }
            result
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
