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
    // Not columns: the stored row keeps only the item list, so the units are read from it.
    @Ignore
    var adsBidLowNetwork: List<OpenAdsItemDetails>? = null
    val adsInApp: OpenAdsItemDetails? get() = itemAds.firstOrNull { it.screenName == ScreenAds.IN_APP.value }
}
