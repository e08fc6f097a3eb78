/*
 * Reads the default open-ad configuration from the Room table open_ads_default_dto by running a
 * raw query on the repository's database. The first row is mapped into an OpenAdsDefaultDetails,
 * with null text columns kept as null. The item_ads column is turned into a list by the DAO's item
 * converter, and the function returns null when the table is empty.
 */
package com.google.sdk_bmik

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import com.meltato.android.sdk.model.dto.OpenAdsDetails

class LoadOpenAdsDefaultCoroutine(
    private val daoHolder: AdsRepository
) {
    suspend operator fun invoke(): OpenAdsDetails? {
        // The cast throws ClassCastException if commonFileDao is not an AdsDatabase.
        val dao = daoHolder.commonFileDao as AdsDatabase
        val query = RoomSQLiteQuery.acquire("SELECT * FROM open_ads_default_dto", 0)
        // Room throws here if this is called inside a suspending transaction, because the query
        // runs blocking on the current thread.
        dao.db.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(dao.db, query, false, null)
        try {
            // Each lookup throws IllegalArgumentException if its column is missing, so a schema
            // mismatch fails before any row is read.
            val validDateIndex = getColumnIndexOrThrow(cursor, "validDate")
            val adsNameIndex = getColumnIndexOrThrow(cursor, "adsName")
            val idAutoIndex = getColumnIndexOrThrow(cursor, "idAuto")
            val itemAdsIndex = getColumnIndexOrThrow(cursor, "item_ads")
            val firstAdsModeIndex = getColumnIndexOrThrow(cursor, "first_ads_mode")
            val inAppAdsModeIndex = getColumnIndexOrThrow(cursor, "in_app_ads_mode")
            val expiredDateIndex = getColumnIndexOrThrow(cursor, "expired_date")
            var result: OpenAdsDetails? = null
            // Only the first row is read
            if (cursor.moveToFirst()) {
                val details: OpenAdsDetails = OpenAdsDefaultDetails(
                    if (cursor.isNull(validDateIndex)) null else cursor.getString(validDateIndex),
                    if (cursor.isNull(adsNameIndex)) null else cursor.getString(adsNameIndex)
                )
                details.idAuto = cursor.getInt(idAutoIndex)
                // When the converter returns null, itemAds becomes an empty list.
                details.itemAds = dao.itemConverter.toList(
                    if (cursor.isNull(itemAdsIndex)) null else cursor.getString(itemAdsIndex)
                ) ?: emptyList()
                details.firstAdsMode =
                    if (cursor.isNull(firstAdsModeIndex)) null else cursor.getString(firstAdsModeIndex)
                details.inAppAdsMode =
                    if (cursor.isNull(inAppAdsModeIndex)) null else cursor.getString(inAppAdsModeIndex)
                details.expiredDate =
                    if (cursor.isNull(expiredDateIndex)) null else cursor.getString(expiredDateIndex)
                result = details
            }
            return result
        } finally {
            // The cursor is closed and the query is released back to Room on every path, including
            // exceptions.
            cursor.close()
            query.release()
        }
    }
}
