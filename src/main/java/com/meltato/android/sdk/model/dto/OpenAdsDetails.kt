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
    @Ignore
    var adsBid: List<OpenAdsItemDetails> = emptyList()
    @Ignore
    var adsBidLowNetwork: List<OpenAdsItemDetails>? = null
    @Ignore
    var adsID: OpenAdsItemDetails? = null
    @Ignore
    var adsInApp: OpenAdsItemDetails? = null
}
