/*
 * Reusable Room statement that deletes every row of mediation_dto, because the query has no WHERE
 * clause and no parameters.
 */
package com.google.sdk_bmik;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteMediationStatement extends SharedSQLiteStatement {
    public DeleteMediationStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM mediation_dto";
    }
}
