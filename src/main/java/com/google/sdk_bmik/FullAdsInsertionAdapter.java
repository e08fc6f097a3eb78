/*
 * Room insertion adapter that writes a FullAdsDto into full_ads_dto. It binds the ids and ad names
 * as nullable strings and turns the full-ads detail list into a string through the database's
 * converter.
 */
package com.google.sdk_bmik;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltato.android.sdk.model.dto.FullAdsDto;

public final class FullAdsInsertionAdapter extends EntityInsertionAdapter {
    public final AdsDatabase adsDatabase;

    public FullAdsInsertionAdapter(AdsDatabase adsDatabase, RoomDatabase __db) {
        super(__db);
        this.adsDatabase = adsDatabase;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores NULL when idAuto is 0, which lets SQLite assign the key if idAuto is
        // the integer primary key; a nonzero idAuto such as 7 is kept and, through OR REPLACE,
        // overwrites any clashing row.
        return "INSERT OR REPLACE INTO `full_ads_dto` (`idAuto`,`startId`,`startAdsName`,`inAppId`,`inAppAdsName`,`fullAdsDetails`,`customAppId`,`customAppAdsName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        FullAdsDto value = (FullAdsDto) entity;
        // idAuto is bound without a null check, and the nullif in the query turns a value of 0
        // into NULL.
        statement.bindLong(1, value.getIdAuto());
        if (value.getStartId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getStartId());
        }
        if (value.getStartAdsName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getStartAdsName());
        }
        if (value.getInAppId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getInAppId());
        }
        if (value.getInAppAdsName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getInAppAdsName());
        }

        // A null converter result is bound as SQL NULL; indexes 1 to 8 must keep matching the
        // column list in createQuery.
        String _tmp = adsDatabase.fullAdsDetailsConverter.fromList(value.getFullAdsDetails());
        if (_tmp == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, _tmp);
        }

        if (value.getCustomAppId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getCustomAppId());
        }

        if (value.getCustomAppAdsName() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getCustomAppAdsName());
        }
    }
}
