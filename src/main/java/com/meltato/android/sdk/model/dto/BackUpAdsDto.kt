/*
 * Backup ad unit with network, unit id and optional name; adUnitId returns idAds.
 */
package com.meltato.android.sdk.model.dto

data class BackUpAdsDto(
    val adsNetwork: String = "",
    val idAds: String = "",
    val adsName: String? = null
) {
    fun adUnitId(adsName: String): String = idAds
}
