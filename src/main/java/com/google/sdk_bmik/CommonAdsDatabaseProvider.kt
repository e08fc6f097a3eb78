/*
 * Builds the Room database for the common ads tables under a fixed file name. If no migration path
 * exists, the old data is dropped.
 */
package com.google.sdk_bmik

import android.content.Context
import androidx.room.Room
import com.meltato.android.sdk.model.db.CommonAdsDatabase

/**
 * Khởi tạo Database.
 */
class CommonAdsDatabaseProvider {
    /**
     * Each call builds a new database instance; synchronized only serializes concurrent builds on
     * this provider and caches nothing.
     */
    fun getDatabase(context: Context): CommonAdsDatabase {
        return synchronized(this) {
            Room.databaseBuilder(
                context,
                CommonAdsDatabase::class.java,
                "bmik_common_ads_database.db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
