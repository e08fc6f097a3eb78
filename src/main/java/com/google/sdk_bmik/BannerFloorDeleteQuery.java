/*
 * Room shared statement whose SQL deletes every row of banner_floor_dto, with no filter; Room
 * reuses the compiled statement across executions.
 */
package com.google.sdk_bmik;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BannerFloorDeleteQuery extends SharedSQLiteStatement {
    public BannerFloorDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM banner_floor_dto";
    }
}
