/*
 * Room statement that deletes every row of open_ads_dto. SharedSQLiteStatement compiles this query
 * once and reuses it between acquire and release.
 */
package com.google.sdk_bmik;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOpenAdsDtoStatement extends SharedSQLiteStatement {
    public DeleteOpenAdsDtoStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM open_ads_dto";
    }
}
