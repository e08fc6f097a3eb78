/*
 * Room row of floor unit lists for the banners, natives and bannerClps slots. An idAuto of 0 lets
 * Room assign the key on insert.
 */
package com.meltato.android.sdk.model.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banner_floor_dto")
data class BannerFloorAdsDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    val banners: List<AdsFloorDetail>? = null,
    val natives: List<AdsFloorDetail>? = null,
    val bannerClps: List<AdsFloorDetail>? = null,
    val loadMode: String? = null,
    val adsName: String? = null
)
