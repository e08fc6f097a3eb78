/*
 * Room row of one screen's rewarded ad unit; screenName is the key, so each screen keeps one row.
 */
package com.meltato.android.sdk.model.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rewarded_ads_dto")
data class RewardedAdsDetails(
    val enableAds: Boolean = false,
    val adsName: String? = null,
    val idAds: String = "",
    @PrimaryKey val screenName: String = "",
    val adsType: String? = null
)
