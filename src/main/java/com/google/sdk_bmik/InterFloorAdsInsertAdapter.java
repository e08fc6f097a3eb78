/*
 * Binds an inter floor DTO to a Room insert statement for the inter_floor_dto table; the inters
 * list is turned into a string by the owning database's listConverter, and any null value is bound
 * as SQL NULL.
 */
package com.google.sdk_bmik;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltato.android.sdk.model.dto.InterFloorAdsDto;

public final class InterFloorAdsInsertAdapter extends EntityInsertionAdapter {
    public final AdsDatabase owner;

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        InterFloorAdsDto dto = (InterFloorAdsDto) entity;
        statement.bindLong(1, (long)dto.getIdAuto());
        String json = this.owner.listConverter.fromList(dto.getInters());
        if (json == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, json);
        }

        if (dto.getLoadMode() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, dto.getLoadMode());
        }

        if (dto.getAdsName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, dto.getAdsName());
        }

    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that breaks a uniqueness constraint replace the stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `inter_floor_dto` (`idAuto`,`inters`,`loadMode`,`adsName`) VALUES (nullif(?, 0),?,?,?)";
    }

    public InterFloorAdsInsertAdapter(AdsDatabase owner, RoomDatabase database) {
        super(database);
        this.owner = owner;
    }
}
