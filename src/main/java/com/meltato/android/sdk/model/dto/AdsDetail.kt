/*
 * Config entry for one ad unit: network, unit id, type, on/off flag, reload time and priority.
 * adUnitId returns idAds whatever name it is given.
 */
package com.meltato.android.sdk.model.dto

data class AdsDetail(
    val adsNetwork: String = "",
    val idAds: String = "",
    val adsType: String = "",
    val enableAds: Boolean = false,
    var reloadTime: Long? = null,
    val priority: Int = 0,
    val adsPosition: String? = null,
    val collapseSize: String? = null,
    val collapseCount: Int? = null
) {
    fun adUnitId(adsName: String): String = idAds
}
