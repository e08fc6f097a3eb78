/*
 * Room insertion adapter that writes OpenAdsDetails rows into open_ads_dto. bind fills five
 * placeholders in the column order of createQuery: the id, the converted item list, and three
 * nullable strings, each written as SQL NULL when missing.
 */
package com.google.sdk_bmik;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltato.android.sdk.model.dto.OpenAdsDetails;

public final class OpenAdsDetailsInsertAdapter extends EntityInsertionAdapter<OpenAdsDetails> {
    /**
     * Holds the database whose itemConverter turns the item list into a string.
     */
    public final AdsDatabase database;

    public OpenAdsDetailsInsertAdapter(AdsDatabase adsDatabase, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = adsDatabase;
    }

    public void bind(SupportSQLiteStatement supportSQLiteStatement, OpenAdsDetails openAdsDetails) {
        OpenAdsDetails openAdsDetails2 = openAdsDetails;
        // The id fills placeholder 1, and nullif in the query turns an id of 0 into NULL.
        supportSQLiteStatement.bindLong(1, openAdsDetails2.getIdAuto());
        // A converter result of null is written as SQL NULL in the item_ads column.
        String fromList = this.database.itemConverter.fromList(openAdsDetails2.getItemAds());
        if (fromList == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, fromList);
        }
        if (openAdsDetails2.getFirstAdsMode() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, openAdsDetails2.getFirstAdsMode());
        }
        if (openAdsDetails2.getInAppAdsMode() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, openAdsDetails2.getInAppAdsMode());
        }
        if (openAdsDetails2.getExpiredDate() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, openAdsDetails2.getExpiredDate());
        }
    }

    public String createQuery() {
        // INSERT OR REPLACE means a row with a clashing key replaces the stored one instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `open_ads_dto` (`idAuto`,`item_ads`,`first_ads_mode`,`in_app_ads_mode`,`expired_date`) VALUES (nullif(?, 0),?,?,?,?)";
    }
}
