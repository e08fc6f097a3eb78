package com.google.sdk_bmik;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room shared statement whose SQL clears rewarded_ads_dto completely, since it has no WHERE
 * clause.
 */
public final class RewardedAdsDeleteQuery extends SharedSQLiteStatement {
    public RewardedAdsDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM rewarded_ads_dto";
    }
}
