/*
 * Room statement that deletes every row of open_ads_default_dto. SharedSQLiteStatement compiles
 * the SQL from createQuery and reuses it between acquire and release.
 */
package com.google.sdk_bmik;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOpenAdsDefaultDtoStatement extends SharedSQLiteStatement {
    public DeleteOpenAdsDefaultDtoStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM open_ads_default_dto";
    }
}
