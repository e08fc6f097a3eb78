/*
 * Room statement that deletes every row of other_ads_dto. SharedSQLiteStatement compiles this
 * query once and reuses it between acquire and release.
 */
package com.google.sdk_bmik;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOtherAdsDtoStatement extends SharedSQLiteStatement {
    public DeleteOtherAdsDtoStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM other_ads_dto";
    }
}
