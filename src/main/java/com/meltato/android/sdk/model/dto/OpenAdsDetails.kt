package com.meltato.android.sdk.model.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "open_ads_dto")
open class OpenAdsDetails(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    @ColumnInfo(name = "item_ads") var itemAds: List<OpenAdsItemDetails> = emptyList(),
    @ColumnInfo(name = "first_ads_mode") var firstAdsMode: String? = null,
    @ColumnInfo(name = "in_app_ads_mode") var inAppAdsMode: String? = null,
    @ColumnInfo(name = "expired_date") var expiredDate: String? = null
) {
    // Not columns. adsBidLowNetwork comes only with a parsed config: the table (its insert adapter
    // and OpenAdsQuery) has no column for it, so a loaded row holds null, and the open-ad loaders
    // then take their single-unit path. adsInApp is read from the item list.
    @Ignore
    var adsBidLowNetwork: List<OpenAdsItemDetails>? = null
    val adsInApp: OpenAdsItemDetails? get() = itemAds.firstOrNull { it.screenName == ScreenAds.IN_APP.value }
}
