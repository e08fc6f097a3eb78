/*
 * AdsDatabase stores the SDK's ad settings in Room tables and reads them back as DTOs. Each table
 * has an insert path, a read path and a delete path. Inserts go through insert or insertAll, which
 * run one adapter inside a transaction. Deletes go through execute with a shared statement that is
 * acquired and released each time. Reads go through query, which binds string arguments, opens a
 * cursor and maps its rows with a read function; those functions turn text columns into DTO fields
 * through the converter fields. Every path first asserts that the caller is not inside a
 * suspending transaction.
 */
package com.google.sdk_bmik

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.meltato.android.sdk.model.db.AdsDetailConverter
import com.meltato.android.sdk.model.db.AdsFloorDetailConverter
import com.meltato.android.sdk.model.db.BackUpAdsConverter
import com.meltato.android.sdk.model.db.CommonAdsDao
import com.meltato.android.sdk.model.db.FullAdsDetailsConverter
import com.meltato.android.sdk.model.db.MediationDetailConverter
import com.meltato.android.sdk.model.db.OpenAdsItemConverter
import com.meltato.android.sdk.model.db.OtherAdConverter
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.FullAdsDto
import com.meltato.android.sdk.model.dto.InterFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.model.dto.OtherAdsDto
import com.meltato.android.sdk.model.dto.RewardedAdsDetails
import com.meltato.android.sdk.model.dto.SdkMediationDto
import com.meltato.android.sdk.model.dto.UserBillingDetail

/**
 * The DAO implementation of CommonAdsDatabase, in the shape of Room's generated code: one insertion
 * adapter and one delete statement per table, and the type converters the adapters read.
 */
class AdsDatabase(@JvmField val db: RoomDatabase) : CommonAdsDao {
    /**
     * The converters are declared before the adapters below, so they are already set when each
     * adapter is built with this; listConverter serves both floor tables.
     */
    @JvmField val adsDetailsConverter = AdsDetailConverter()
    @JvmField val listConverter = AdsFloorDetailConverter()
    @JvmField val fullAdsDetailsConverter = FullAdsDetailsConverter()
    @JvmField val itemConverter = OpenAdsItemConverter()
    @JvmField val otherConverter = BackUpAdsConverter()
    @JvmField val adConverter = OtherAdConverter()
    @JvmField val converter = MediationDetailConverter()

    /**
     * Eight adapters take this, and the last two take only db.
     */
    @JvmField val insertAdapter = FullAdsInsertionAdapter(this, db)
    @JvmField val openAdsInsertAdapter = OpenAdsDetailsInsertAdapter(this, db)
    @JvmField val openAdsDefaultInsertAdapter = OpenAdsDefaultInsertAdapter(this, db)
    @JvmField val otherAdsInsertAdapter = OtherAdsInsertAdapter(this, db)
    @JvmField val bannerAdsInsertAdapter = BannerAdsInsertionAdapter(this, db)
    @JvmField val bannerFloorInsertAdapter = BannerFloorAdsInsertAdapter(this, db)
    @JvmField val interFloorInsertAdapter = InterFloorAdsInsertAdapter(this, db)
    @JvmField val mediationInsertAdapter = SdkMediationDtoInsertAdapter(this, db)
    @JvmField val rewardedAdsInsertAdapter = RewardedAdsInsertAdapter(db)
    @JvmField val userBillingInsertAdapter = UserBillingDetailInsertAdapter(db)

    /**
     * Each statement object is built once and reused on every call; execute acquires and releases
     * it around each run.
     */
    @JvmField val deleteAllStatement = DeleteFullAdsStatement(db)
    @JvmField val deleteOpenAdsStatement = DeleteOpenAdsDtoStatement(db)
    @JvmField val deleteOpenAdsDefaultStatement = DeleteOpenAdsDefaultDtoStatement(db)
    @JvmField val deleteOtherAdsStatement = DeleteOtherAdsDtoStatement(db)
    @JvmField val clearAllStatement = DeleteBannerAdsStatement(db)
    @JvmField val deleteBannerFloorStatement = BannerFloorDeleteQuery(db)
    @JvmField val deleteInterFloorStatement = InterFloorDeleteQuery(db)
    @JvmField val deleteMediationStatement = DeleteMediationStatement(db)
    @JvmField val deleteRewardedAdsStatement = RewardedAdsDeleteQuery(db)
    @JvmField val clearStatement = UserBillingDeleteQuery(db)

    /**
     * If the adapter throws, endTransaction runs without setTransactionSuccessful, so the insert
     * is rolled back.
     */
    private fun <T> insert(adapter: EntityInsertionAdapter<T>, entity: T) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            adapter.insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The whole list goes in one transaction, so a failure partway keeps none of its rows.
     */
    private fun <T> insertAll(adapter: EntityInsertionAdapter<T>, entities: List<T>) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            adapter.insert(entities)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The statement is acquired outside the transaction and released in the outer finally, so it
     * goes back even when beginTransaction or the update throws.
     */
    private fun execute(statement: SharedSQLiteStatement) {
        db.assertNotSuspendingTransaction()
        val stmt = statement.acquire()
        try {
            db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }

    /**
     * Arguments are bound by position from 1, so getBannerAds' single screen name binds to index
     * 1. The inner call resolves to Room's util query by its argument types, not to this method.
     * The cursor is closed and the statement released even if read throws.
     */
    private fun <T> query(sql: String, args: Array<String>, read: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg -> statement.bindString(i + 1, arg) }
        db.assertNotSuspendingTransaction()
        val cursor = query(db, statement, false, null)
        try {
            return read(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * A column name missing from the cursor throws here, and SQL NULL comes back as null rather
     * than going to getString.
     */
    private fun Cursor.text(column: String): String? {
        val index = getColumnIndexOrThrow(this, column)
        return if (isNull(index)) null else getString(index)
    }

    /**
     * Flag columns are stored as ints and read back through this: nonzero means true, so 1 is true
     * and 0 is false.
     */
    private fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(this, column))

    /**
     * The list is presized to the row count, and moveToNext starts before the first row, so an
     * empty cursor yields an empty list.
     */
    private fun <T> Cursor.rows(read: (Cursor) -> T): List<T> {
        val result = ArrayList<T>(count)
        while (moveToNext()) result.add(read(this))
        return result
    }

    /**
     * Only the first row is read; an empty cursor yields null, which the single-row getters return
     * as is.
     */
    private fun <T> Cursor.first(read: (Cursor) -> T): T? = if (moveToFirst()) read(this) else null

    /**
     * A null startId becomes an empty string, while the other text columns stay nullable.
     */
    private fun readFullAds(c: Cursor) = FullAdsDto(
        c.int("idAuto"), c.text("startId") ?: "", c.text("startAdsName"), c.text("inAppId"), c.text("inAppAdsName"),
        fullAdsDetailsConverter.toList(c.text("fullAdsDetails")), c.text("customAppId"), c.text("customAppAdsName")
    )

    /**
     * A null item list from the converter becomes an empty list.
     */
    private fun readOpenAds(c: Cursor) = OpenAdsDetails(
        c.int("idAuto"), itemConverter.toList(c.text("item_ads")) ?: emptyList(), c.text("first_ads_mode"),
        c.text("in_app_ads_mode"), c.text("expired_date")
    )

    /**
     * The constructor takes only validDate and adsName, so the remaining columns are assigned
     * after construction.
     */
    private fun readOpenAdsDefault(c: Cursor) = OpenAdsDefaultDetails(c.text("validDate"), c.text("adsName")).apply {
        idAuto = c.int("idAuto")
        itemAds = itemConverter.toList(c.text("item_ads")) ?: emptyList()
        firstAdsMode = c.text("first_ads_mode")
        inAppAdsMode = c.text("in_app_ads_mode")
        expiredDate = c.text("expired_date")
    }

    /**
     * Six single-object columns go through otherConverter and two list columns through
     * adConverter.
     */
    private fun readOtherAds(c: Cursor) = OtherAdsDto(
        c.int("idAuto"), otherConverter.toDto(c.text("otherFull")), otherConverter.toDto(c.text("otherBanner")),
        otherConverter.toDto(c.text("otherNative")), otherConverter.toDto(c.text("otherNativeBanner")),
        otherConverter.toDto(c.text("otherOpen")), otherConverter.toDto(c.text("otherReward")),
        adConverter.toList(c.text("otherAd")), adConverter.toList(c.text("otherDfAd"))
    )

    /**
     * A null screenName becomes an empty string.
     */
    private fun readBannerAds(c: Cursor) = BannerAdsDto(
        c.text("screenName") ?: "", c.text("bannerAdsType"), adsDetailsConverter.toList(c.text("adsDetails")),
        c.text("loadCustomMode"), c.text("loadCustomInAppMode"), c.int("isCollapseBanner") != 0
    )

    /**
     * All three list columns are decoded by listConverter, as readInterFloor's inters column is.
     */
    private fun readBannerFloor(c: Cursor) = BannerFloorAdsDto(
        c.int("idAuto"), listConverter.toList(c.text("banners")), listConverter.toList(c.text("natives")),
        listConverter.toList(c.text("bannerClps")), c.text("loadMode"), c.text("adsName")
    )

    private fun readInterFloor(c: Cursor) = InterFloorAdsDto(
        c.int("idAuto"), listConverter.toList(c.text("inters")), c.text("loadMode"), c.text("adsName")
    )

    private fun readMediation(c: Cursor) = SdkMediationDto(
        c.int("idAuto"), converter.toDto(c.text("banner")), converter.toDto(c.text("inter")),
        converter.toDto(c.text("open")), converter.toDto(c.text("reward"))
    )

    /**
     * A null idAds or screenName becomes an empty string.
     */
    private fun readRewardedAds(c: Cursor) = RewardedAdsDetails(
        c.int("enableAds") != 0, c.text("adsName"), c.text("idAds") ?: "", c.text("screenName") ?: "", c.text("adsType")
    )

    override fun insertFullAds(dto: FullAdsDto) = insert(insertAdapter, dto)
    /**
     * The query has no ORDER BY, so if the table holds several rows, which one is returned is not
     * fixed. An empty table gives null.
     */
    override fun getFullAds(): FullAdsDto? = query("SELECT * FROM full_ads_dto LIMIT 1", arrayOf()) { it.first(::readFullAds) }
    override fun deleteFullAds() = execute(deleteAllStatement)

    override fun insertOpenAds(details: OpenAdsDetails) = insert(openAdsInsertAdapter, details)
    override fun getOpenAdsDetails(): OpenAdsDetails? = query("SELECT * FROM open_ads_dto LIMIT 1", arrayOf()) { it.first(::readOpenAds) }
    override fun clearOpenAds() = execute(deleteOpenAdsStatement)
    /**
     * Elements of any other type are skipped without notice, and each OpenAdsDetails is inserted
     * in its own transaction.
     */
    fun insertList(list: List<Any>) = list.filterIsInstance<OpenAdsDetails>().forEach(::insertOpenAds)
    /** Empties every table. */
    fun clearAll() {
        // Each delete commits on its own, so an exception midway leaves the earlier tables empty
        // and the later ones untouched.
        deleteFullAds(); clearOpenAds(); deleteOpenAdsDefault(); deleteOtherAds(); deleteBannerAds()
        deleteBannerFloorAds(); deleteInterFloorAds(); deleteMediation(); deleteRewardedAds(); clearUserBilling()
    }

    override fun insertOpenAdsDefault(list: List<OpenAdsDefaultDetails>) = insertAll(openAdsDefaultInsertAdapter, list)
    /**
     * Every row is returned, and an empty table gives an empty list.
     */
    override fun getOpenDefault(): List<OpenAdsDefaultDetails> = query("SELECT * FROM open_ads_default_dto", arrayOf()) { it.rows(::readOpenAdsDefault) }
    override fun deleteOpenAdsDefault() = execute(deleteOpenAdsDefaultStatement)

    override fun insertOtherAds(dto: OtherAdsDto) = insert(otherAdsInsertAdapter, dto)
    override fun getOtherAds(): OtherAdsDto? = query("SELECT * FROM other_ads_dto LIMIT 1", arrayOf()) { it.first(::readOtherAds) }
    override fun deleteOtherAds() = execute(deleteOtherAdsStatement)

    override fun insertBannerAds(list: List<BannerAdsDto>) = insertAll(bannerAdsInsertAdapter, list)
    /**
     * The screen name is bound as a parameter, not spliced into the SQL. When no row matches, the
     * result is null.
     */
    override fun getBannerAds(screen: String): BannerAdsDto? =
        query("SELECT * FROM banner_ads_dto WHERE screenName = ? LIMIT 1", arrayOf(screen)) { it.first(::readBannerAds) }
    override fun getAllBannerAds(): List<BannerAdsDto> = query("SELECT * FROM banner_ads_dto", arrayOf()) { it.rows(::readBannerAds) }
    override fun deleteBannerAds() = execute(clearAllStatement)

    override fun insertBannerAd(dto: BannerFloorAdsDto) = insert(bannerFloorInsertAdapter, dto)
    override fun getBannerFloorAds(): BannerFloorAdsDto? = query("SELECT * FROM banner_floor_dto LIMIT 1", arrayOf()) { it.first(::readBannerFloor) }
    override fun deleteBannerFloorAds() = execute(deleteBannerFloorStatement)

    override fun insertInterFloorAds(dto: InterFloorAdsDto) = insert(interFloorInsertAdapter, dto)
    override fun getInterFloorAdsDto(): InterFloorAdsDto? = query("SELECT * FROM inter_floor_dto LIMIT 1", arrayOf()) { it.first(::readInterFloor) }
    override fun deleteInterFloorAds() = execute(deleteInterFloorStatement)

    override fun insertMediation(dto: SdkMediationDto) = insert(mediationInsertAdapter, dto)
    override fun getMediationDto(): SdkMediationDto? = query("SELECT * FROM mediation_dto LIMIT 1", arrayOf()) { it.first(::readMediation) }
    override fun deleteMediation() = execute(deleteMediationStatement)

    override fun insertRewardedAds(list: List<RewardedAdsDetails>) = insertAll(rewardedAdsInsertAdapter, list)
    /**
     * Every row is returned with enableAds mapped to a boolean, and an empty table gives an empty
     * list.
     */
    override fun getRewardedAds(): List<RewardedAdsDetails> = query("SELECT * FROM rewarded_ads_dto", arrayOf()) { it.rows(::readRewardedAds) }
    override fun deleteRewardedAds() = execute(deleteRewardedAdsStatement)

    override fun insertUserBilling(list: List<UserBillingDetail>) = insertAll(userBillingInsertAdapter, list)
    override fun clearUserBilling() = execute(clearStatement)
}
