/*
 * Room insertion adapter that writes OpenAdsDefaultDetails rows into open_ads_default_dto.
 * createQuery supplies an INSERT OR REPLACE statement with seven placeholders, and bind fills them
 * in column order. Null strings become SQL NULL, and the item list becomes a string through the
 * database's item converter.
 */
package com.google.sdk_bmik;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails;

public final class OpenAdsDefaultInsertAdapter extends EntityInsertionAdapter<OpenAdsDefaultDetails> {
    /**
     * Supplies itemConverter, which turns the item list into the string stored in column 4.
     */
    public final AdsDatabase database;

    public OpenAdsDefaultInsertAdapter(AdsDatabase adsDatabase, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = adsDatabase;
    }

    public void bind(SupportSQLiteStatement supportSQLiteStatement, OpenAdsDefaultDetails openAdsDefaultDetails) {
        OpenAdsDefaultDetails openAdsDefaultDetails2 = openAdsDefaultDetails;
        // Placeholder indexes start at 1 and follow the column list in createQuery. Changing the
        // order in one place without the other puts values into the wrong columns.
        if (openAdsDefaultDetails2.getValidDate() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, openAdsDefaultDetails2.getValidDate());
        }
        if (openAdsDefaultDetails2.getAdsName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, openAdsDefaultDetails2.getAdsName());
        }
        // Bound as a long; the query wraps it in nullif, so 0 is stored as NULL, while a nonzero
        // id such as 7 is written as given.
        supportSQLiteStatement.bindLong(3, openAdsDefaultDetails2.getIdAuto());
        // A null result from the converter is written as SQL NULL, like the other nullable
        // columns.
        String fromList = this.database.itemConverter.fromList(openAdsDefaultDetails2.getItemAds());
        if (fromList == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, fromList);
        }
        if (openAdsDefaultDetails2.getFirstAdsMode() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, openAdsDefaultDetails2.getFirstAdsMode());
        }
        if (openAdsDefaultDetails2.getInAppAdsMode() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, openAdsDefaultDetails2.getInAppAdsMode());
        }
        if (openAdsDefaultDetails2.getExpiredDate() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, openAdsDefaultDetails2.getExpiredDate());
        }
    }

    public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite that row instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `open_ads_default_dto` (`validDate`,`adsName`,`idAuto`,`item_ads`,`first_ads_mode`,`in_app_ads_mode`,`expired_date`) VALUES (?,?,nullif(?, 0),?,?,?,?)";
    }
}
