/*
 * Room insertion adapter that writes OtherAdsDto rows into other_ads_dto. bind fills nine
 * placeholders in order: the id, then eight list fields turned into strings. The first six use the
 * database's otherConverter and the last two use adConverter. Any converter result that is null is
 * written as SQL NULL.
 */
package com.google.sdk_bmik;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltato.android.sdk.model.dto.OtherAdsDto;

public final class OtherAdsInsertAdapter extends EntityInsertionAdapter<OtherAdsDto> {
    /**
     * Holds the database whose otherConverter and adConverter turn the list fields into strings.
     */
    public final AdsDatabase database;

    public OtherAdsInsertAdapter(AdsDatabase adsDatabase, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = adsDatabase;
    }

    public void bind(SupportSQLiteStatement supportSQLiteStatement, OtherAdsDto otherAdsDto) {
        OtherAdsDto otherAdsDto2 = otherAdsDto;
        // Placeholder 1 is the id; the query's nullif stores 0 as NULL and keeps any other value.
        supportSQLiteStatement.bindLong(1, otherAdsDto2.getIdAuto());
        // The full, banner, native, native-banner, open and reward lists all go through
        // otherConverter, into placeholders 2 to 7.
        String fromList = this.database.otherConverter.fromList(otherAdsDto2.getOtherFull());
        if (fromList == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, fromList);
        }
        String fromList2 = this.database.otherConverter.fromList(otherAdsDto2.getOtherBanner());
        if (fromList2 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, fromList2);
        }
        String fromList3 = this.database.otherConverter.fromList(otherAdsDto2.getOtherNative());
        if (fromList3 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, fromList3);
        }
        String fromList4 = this.database.otherConverter.fromList(otherAdsDto2.getOtherNativeBanner());
        if (fromList4 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, fromList4);
        }
        String fromList5 = this.database.otherConverter.fromList(otherAdsDto2.getOtherOpen());
        if (fromList5 == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, fromList5);
        }
        String fromList6 = this.database.otherConverter.fromList(otherAdsDto2.getOtherReward());
        if (fromList6 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, fromList6);
        }
        // The last two lists use adConverter instead of otherConverter, filling placeholders 8 and
        // 9.
        String fromList7 = this.database.adConverter.fromList(otherAdsDto2.getOtherAd());
        if (fromList7 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, fromList7);
        }
        String fromList8 = this.database.adConverter.fromList(otherAdsDto2.getOtherDfAd());
        if (fromList8 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, fromList8);
        }
    }

    public String createQuery() {
        // The nine columns match bind's indexes one to one. Adding a column means changing both
        // the list here and bind.
        return "INSERT OR REPLACE INTO `other_ads_dto` (`idAuto`,`otherFull`,`otherBanner`,`otherNative`,`otherNativeBanner`,`otherOpen`,`otherReward`,`otherAd`,`otherDfAd`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }
}
