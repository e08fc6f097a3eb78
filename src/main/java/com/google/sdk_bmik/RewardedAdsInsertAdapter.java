/*
 * Room insertion adapter that writes RewardedAdsDetails rows into rewarded_ads_dto. bind stores
 * the enable flag as an integer and four nullable strings, each written as SQL NULL when missing,
 * in the column order given by createQuery.
 */
package com.google.sdk_bmik;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltato.android.sdk.model.dto.RewardedAdsDetails;

public final class RewardedAdsInsertAdapter extends EntityInsertionAdapter<RewardedAdsDetails> {
    /**
     * Needs no reference to the ads database, since no field here goes through a converter.
     */
    public RewardedAdsInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public void bind(SupportSQLiteStatement supportSQLiteStatement, RewardedAdsDetails rewardedAdsDetails) {
        RewardedAdsDetails rewardedAdsDetails2 = rewardedAdsDetails;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        supportSQLiteStatement.bindLong(1, rewardedAdsDetails2.getEnableAds() ? 1 : 0);
        if (rewardedAdsDetails2.getAdsName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, rewardedAdsDetails2.getAdsName());
        }
        if (rewardedAdsDetails2.getIdAds() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, rewardedAdsDetails2.getIdAds());
        }
        if (rewardedAdsDetails2.getScreenName() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, rewardedAdsDetails2.getScreenName());
        }
        if (rewardedAdsDetails2.getAdsType() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, rewardedAdsDetails2.getAdsType());
        }
    }

    public String createQuery() {
        // There is no idAuto column and no nullif here; whether OR REPLACE overwrites a row
        // depends on which of these five columns form the table's key.
        return "INSERT OR REPLACE INTO `rewarded_ads_dto` (`enableAds`,`adsName`,`idAds`,`screenName`,`adsType`) VALUES (?,?,?,?,?)";
    }
}
