/*
 * One ad load: unit id, loaded flag, the returned ad object and its priority, plus target, name
 * and listener set afterwards.
 */
package com.meltato.android.sdk.model.dto

import com.google.sdk_bmik.AdsLoadedListener

class BaseLoadedAdsDto(
    val adId: String?,
    var isLoaded: Boolean,
    val loadedAd: Any?,
    val priority: Int = 0
) {
    var adsTarget: String? = null
    var adsName: String? = null
    var listener: AdsLoadedListener? = null
}
