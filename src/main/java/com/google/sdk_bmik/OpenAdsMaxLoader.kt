/*
 * Chooses the MAX unit id from the in-app open ads details and requests open ads with it, passing
 * the other request options through unchanged.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.OpenAdsDetails

internal class OpenAdsMaxLoader(
    private val handler: MaxOpenAdsManager,
    private val validityText: String,
    private val onlyViewAd: Boolean,
    private val isAutoShow: String,
    private val isCloseApp: String,
    private val clearLoaded: Boolean,
) : Function1<OpenAdsDetails?, Unit> {
    override fun invoke(openAds: OpenAdsDetails?) {
        val maxAdId = openAds?.adsInApp?.adUnitId(AdsName.AD_MAX.value)
        // Null details, a missing adsInApp or a blank id fall back to validityText as the id
        // argument; for example, an id of only spaces uses validityText.
        if (maxAdId.isNullOrBlank()) {
            handler.requestOpenAds(validityText, onlyViewAd, isAutoShow, isCloseApp, clearLoaded)
        } else {
            // The chosen id is passed on without trimming.
            handler.requestOpenAds(maxAdId, onlyViewAd, isAutoShow, isCloseApp, clearLoaded)
        }
    }
}
