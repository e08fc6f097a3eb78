package com.meltato.android.sdk.model.dto

data class SdkMediationDetail(
    val adsNetwork: String? = null,
    val idAds: String = "",
    val inters: List<AdsFloorDetail>? = null,
    val loadMode: String? = null,
    val priority: Int = 0
) {
    fun adUnitId(adsName: String): String = idAds
}
