/*
 * Room row of backup units for full, banner, native, native-banner, open and reward ads, plus the
 * otherAd and otherDfAd string lists. An idAuto of 0 lets Room assign the key.
 */
package com.meltato.android.sdk.model.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "other_ads_dto")
data class OtherAdsDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    val otherFull: BackUpAdsDto? = null,
    val otherBanner: BackUpAdsDto? = null,
    val otherNative: BackUpAdsDto? = null,
    val otherNativeBanner: BackUpAdsDto? = null,
    val otherOpen: BackUpAdsDto? = null,
    val otherReward: BackUpAdsDto? = null,
    val otherAd: List<String>? = null,
    val otherDfAd: List<String>? = null
)
