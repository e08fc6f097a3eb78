/*
 * Mediation setup for one ad kind: network, unit id, floor list, load mode and priority. adUnitId
 * returns idAds.
 */
package com.meltato.android.sdk.model.dto

data class SdkMediationDetail(
    val adsNetwork: String? = null,
    val idAds: String = "",
    val inters: List<AdsFloorDetail>? = null,
    val loadMode: String? = null,
    val priority: Int = 0,
    val number: Int? = null
) {
    fun adUnitId(adsName: String = ""): String = idAds
}
