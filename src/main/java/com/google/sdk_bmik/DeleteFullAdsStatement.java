/*
 * Room shared statement that removes every row from full_ads_dto, since the query has no
 * condition.
 */
package com.google.sdk_bmik;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFullAdsStatement extends SharedSQLiteStatement {
    public DeleteFullAdsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM full_ads_dto";
    }
}
