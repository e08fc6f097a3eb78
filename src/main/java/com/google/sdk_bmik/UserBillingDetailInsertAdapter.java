/*
 * Binds a user billing detail's order id and end date to a Room insert into user_billing_ads_dto,
 * binding SQL NULL for either value when it is null.
 */
package com.google.sdk_bmik;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltato.android.sdk.model.dto.UserBillingDetail;

public final class UserBillingDetailInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        UserBillingDetail detail = (UserBillingDetail) entity;
        if (detail.getOrderId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, detail.getOrderId());
        }

        if (detail.getEndDate() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, detail.getEndDate());
        }

    }

    @Override
    public final String createQuery() {
        // OR REPLACE turns a uniqueness conflict, such as a repeated key, into replacement of the
        // stored row.
        return "INSERT OR REPLACE INTO `user_billing_ads_dto` (`orderId`,`endDate`) VALUES (?,?)";
    }

    public UserBillingDetailInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
