/*
 * Room row of one screen's banner setup; the screen name is the key, so a screen has at most one
 * row.
 */
package com.meltato.android.sdk.model.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banner_ads_dto")
data class BannerAdsDto(
    @PrimaryKey val screenName: String = "",
    val bannerAdsType: String? = null,
    val adsDetails: List<AdsDetail>? = null,
    val loadCustomMode: String? = null,
    val loadCustomInAppMode: String? = null,
    val isCollapseBanner: Boolean = false
)
