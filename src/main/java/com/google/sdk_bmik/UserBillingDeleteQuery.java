package com.google.sdk_bmik;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room shared statement whose SQL deletes every row of user_billing_ads_dto, with no filtering
 * condition.
 */
public final class UserBillingDeleteQuery extends SharedSQLiteStatement {
    public UserBillingDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_billing_ads_dto";
    }
}
