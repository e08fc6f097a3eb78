/*
 * Reads the open-ads config row through Room's low-level query helpers and returns only its item
 * list. The cursor is always closed and the statement released, even when reading throws.
 */
package com.google.sdk_bmik

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails

class OpenAdsQuery(
    private val repository: AdsRepository
) {
    /**
     * Phần truy vấn DB
     */
    suspend fun query(): List<OpenAdsItemDetails>? {
        // The cast requires the repository's dao to be AdsDatabase; any other type throws
        // ClassCastException.
        val dao = repository.commonFileDao as AdsDatabase
        // The SQL has no placeholders, so there are zero bind arguments. The statement comes from
        // Room's pool and must be released.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM open_ads_dto", 0)
        // This throws if called inside a suspending transaction on this database, because the
        // query below blocks the calling thread.
        dao.db.assertNotSuspendingTransaction()
        val cursor = query(dao.db, statement, false, null)
        val details: OpenAdsDetails? = try {
            // Column indices are looked up by name, and a missing column throws before any row is
            // read.
            val idAutoIndex = getColumnIndexOrThrow(cursor, "idAuto")
            val itemAdsIndex = getColumnIndexOrThrow(cursor, "item_ads")
            val firstAdsModeIndex = getColumnIndexOrThrow(cursor, "first_ads_mode")
            val inAppAdsModeIndex = getColumnIndexOrThrow(cursor, "in_app_ads_mode")
            val expiredDateIndex = getColumnIndexOrThrow(cursor, "expired_date")
            // Only the first row is used; any other rows are ignored.
            if (cursor.moveToFirst()) {
                // A null item_ads column, or a null result from the converter, becomes an empty
                // list, so a row always gives a non-null item list.
                OpenAdsDetails(
                    cursor.getInt(idAutoIndex),
                    dao.itemConverter.toList(
                        if (cursor.isNull(itemAdsIndex)) null else cursor.getString(itemAdsIndex)
                    ) ?: emptyList(),
                    if (cursor.isNull(firstAdsModeIndex)) null else cursor.getString(firstAdsModeIndex),
                    if (cursor.isNull(inAppAdsModeIndex)) null else cursor.getString(inAppAdsModeIndex),
                    if (cursor.isNull(expiredDateIndex)) null else cursor.getString(expiredDateIndex)
                )
            } else {
                // An empty table gives null details, so the method returns null rather than an
                // empty list.
                null
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return details?.itemAds
    }
}
