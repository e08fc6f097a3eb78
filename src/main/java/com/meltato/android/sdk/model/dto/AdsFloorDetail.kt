/*
 * One ad unit id with its priority; adUnitId returns idAds whatever name is passed.
 */
package com.meltato.android.sdk.model.dto

data class AdsFloorDetail(
    val idAds: String = "",
    val priority: Int = 0
) {
    fun adUnitId(adsName: String): String = idAds
}
