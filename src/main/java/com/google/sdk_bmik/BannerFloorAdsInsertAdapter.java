/*
 * Binds a banner floor DTO to a Room insert statement for the banner_floor_dto table. The three
 * list fields are turned into strings by the owning database's listConverter, and the two string
 * fields are bound directly; each null value is bound as SQL NULL.
 */
package com.google.sdk_bmik;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltato.android.sdk.model.dto.BannerFloorAdsDto;

public final class BannerFloorAdsInsertAdapter extends EntityInsertionAdapter {
    public final AdsDatabase owner;

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        BannerFloorAdsDto dto = (BannerFloorAdsDto) entity;
        statement.bindLong(1, (long)dto.getIdAuto());
        String json = this.owner.listConverter.fromList(dto.getBanners());
        if (json == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, json);
        }

        json = this.owner.listConverter.fromList(dto.getNatives());
        if (json == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, json);
        }

        json = this.owner.listConverter.fromList(dto.getBannerClps());
        if (json == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, json);
        }

        if (dto.getLoadMode() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, dto.getLoadMode());
        }

        if (dto.getAdsName() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, dto.getAdsName());
        }

    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that breaks a uniqueness constraint replace the stored row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `banner_floor_dto` (`idAuto`,`banners`,`natives`,`bannerClps`,`loadMode`,`adsName`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    public BannerFloorAdsInsertAdapter(AdsDatabase owner, RoomDatabase database) {
        super(database);
        this.owner = owner;
    }
}
