/*
 * Room database declaration for the ten ad-config entities at schema version 1, with the JSON
 * converters registered so list and object fields map to TEXT columns. A lazily created,
 * process-wide instance is handed out by getInstance, and commonAdsDao gives access to the
 * queries.
 */
package com.meltato.android.sdk.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.google.sdk_bmik.CommonAdsDatabaseProvider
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

@Database(
    entities = [BannerAdsDto::class, BannerFloorAdsDto::class, InterFloorAdsDto::class, FullAdsDto::class,
        OpenAdsDetails::class, OpenAdsDefaultDetails::class, OtherAdsDto::class, SdkMediationDto::class,
        RewardedAdsDetails::class, UserBillingDetail::class],
    version = 1,
    exportSchema = false
)
/**
 * Registering the converters here makes them available to every entity and the DAO, not just one
 * field.
 */
@TypeConverters(
    AdsDetailConverter::class, AdsFloorDetailConverter::class, FullAdsDetailsConverter::class,
    OpenAdsItemConverter::class, OtherAdConverter::class, BackUpAdsConverter::class, MediationDetailConverter::class
)
abstract class CommonAdsDatabase : RoomDatabase() {
    abstract fun commonAdsDao(): CommonAdsDao

    companion object {
        @Volatile
        private var instance: CommonAdsDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second check
         * inside the lock stops two threads from each building a database. Only the first caller's
         * context is used; later ones are ignored. The instance comes from
         * CommonAdsDatabaseProvider, not from a builder here.
         */
        fun getInstance(context: Context): CommonAdsDatabase =
            instance ?: synchronized(this) {
                instance ?: CommonAdsDatabaseProvider().getDatabase(context).also { instance = it }
            }
    }
}
