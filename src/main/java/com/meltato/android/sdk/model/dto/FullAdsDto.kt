/*
 * Room row of full-screen ad settings: unit ids and names for the start, in-app and custom flows,
 * and a rule list with one entry per screen.
 */
package com.meltato.android.sdk.model.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "full_ads_dto")
data class FullAdsDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    val startId: String = "",
    val startAdsName: String? = null,
    val inAppId: String? = null,
    val inAppAdsName: String? = null,
    val fullAdsDetails: List<FullAdsDetails>? = null,
    val customAppId: String? = null,
    val customAppAdsName: String? = null
)
