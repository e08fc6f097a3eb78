/*
 * One open-ad unit for one screen, with network and priority; adUnitId returns idAds whatever name
 * is passed.
 */
package com.meltato.android.sdk.model.dto

data class OpenAdsItemDetails(
    val enableAds: Boolean = false,
    val adsName: String? = null,
    val idAds: String = "",
    val screenName: String = "",
    val adsNetwork: String = "",
    val priority: Int = 0
) {
    fun adUnitId(adsName: String): String = idAds
}
