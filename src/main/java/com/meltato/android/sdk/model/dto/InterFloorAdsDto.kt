/*
 * Room row of interstitial floor units with a load mode and name; an idAuto of 0 makes Room assign
 * the key.
 */
package com.meltato.android.sdk.model.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "inter_floor_dto")
data class InterFloorAdsDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    val inters: List<AdsFloorDetail>? = null,
    val loadMode: String? = null,
    val adsName: String? = null
)
