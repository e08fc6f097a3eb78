/*
 * Room insertion adapter that writes a BannerAdsDto as one row of banner_ads_dto, turning the
 * ads-detail list into a string through the database's converter.
 */
package com.google.sdk_bmik;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltato.android.sdk.model.dto.BannerAdsDto;

public final class BannerAdsInsertionAdapter extends EntityInsertionAdapter {
    public final AdsDatabase adsDatabase;

    public BannerAdsInsertionAdapter(AdsDatabase adsDatabase, RoomDatabase __db) {
        super(__db);
        this.adsDatabase = adsDatabase;
    }

    @Override
    public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing key overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `banner_ads_dto` (`screenName`,`bannerAdsType`,`adsDetails`,`loadCustomMode`,`loadCustomInAppMode`,`isCollapseBanner`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Placeholder indexes 1 to 6 follow the column order in createQuery; changing the order on
        // only one side writes values into the wrong columns.
        BannerAdsDto value = (BannerAdsDto) entity;
        if (value.getScreenName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getScreenName());
        }
        if (value.getBannerAdsType() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getBannerAdsType());
        }

        // A null converter result is stored as SQL NULL, the same as the nullable string fields.
        String _tmp = adsDatabase.adsDetailsConverter.fromList(value.getAdsDetails());
        if (_tmp == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, _tmp);
        }
        if (value.getLoadCustomMode() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getLoadCustomMode());
        }

        if (value.getLoadCustomInAppMode() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getLoadCustomInAppMode());
        }

        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        statement.bindLong(6, (long) (value.isCollapseBanner() ? 1 : 0));
    }
}
