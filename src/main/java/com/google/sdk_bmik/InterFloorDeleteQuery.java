/*
 * Room shared statement whose SQL removes every row of inter_floor_dto, with no WHERE clause
 * limiting it.
 */
package com.google.sdk_bmik;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class InterFloorDeleteQuery extends SharedSQLiteStatement {
    public InterFloorDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM inter_floor_dto";
    }
}
