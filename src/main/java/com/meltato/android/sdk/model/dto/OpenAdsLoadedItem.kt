/*
 * An open ad that finished loading, with its load id, ad object, priority and load time.
 */
package com.meltato.android.sdk.model.dto

class OpenAdsLoadedItem(
    val adsId: Long,
    val loadedAd: Any,
    val priority: Int,
    val loadedTime: Long,
    val typeAds: String,
    val adsFrom: String?
)
