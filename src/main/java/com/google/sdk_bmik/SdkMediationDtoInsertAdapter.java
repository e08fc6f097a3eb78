/*
 * Room insertion adapter that writes a SdkMediationDto into mediation_dto. Each of its four
 * sections is turned into a string through the database's converter before binding.
 */
package com.google.sdk_bmik;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltato.android.sdk.model.dto.SdkMediationDto;

public final class SdkMediationDtoInsertAdapter extends EntityInsertionAdapter<SdkMediationDto> {

    public final AdsDatabase adsDatabase;

    public SdkMediationDtoInsertAdapter(AdsDatabase adsDatabase, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.adsDatabase = adsDatabase;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // INSERT OR REPLACE makes a row that collides with an existing key replace it, and nullif
        // binds an idAuto of 0 as NULL.
        return "INSERT OR REPLACE INTO `mediation_dto` (`idAuto`,`banner`,`inter`,`open`,`reward`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, SdkMediationDto sdkMediationDto) {
        SdkMediationDto mediationDto = sdkMediationDto;
        supportSQLiteStatement.bindLong(1, mediationDto.getIdAuto());
        String bannerJson = this.adsDatabase.converter.fromDto(mediationDto.getBanner());
        // The converter may return null, and such a section is stored as SQL NULL; the three
        // sections below follow the same rule.
        if (bannerJson == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, bannerJson);
        }
        String interJson = this.adsDatabase.converter.fromDto(mediationDto.getInter());
        if (interJson == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, interJson);
        }
        String openJson = this.adsDatabase.converter.fromDto(mediationDto.getOpen());
        if (openJson == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, openJson);
        }
        String rewardJson = this.adsDatabase.converter.fromDto(mediationDto.getReward());
        if (rewardJson == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, rewardJson);
        }
    }

}
