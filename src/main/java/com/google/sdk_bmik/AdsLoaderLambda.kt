/*
 * Callback that reads the AD_MAX ad unit id from the open-ads details and, only when that id is
 * non-blank, has the manager request an open ad with the stored options.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.OpenAdsDetails

class AdsLoaderLambda(
    private val loader: MaxOpenAdsManager,
    private val showAfterLoad: Boolean,
    private val placement: String,
    private val adName: String,
    private val isReward: Boolean
) : (OpenAdsDetails?) -> Unit {

    override fun invoke(it: OpenAdsDetails?) {
        val adUnitId = it?.adsInApp?.adUnitId(AdsName.AD_MAX.value)
        if (!adUnitId.isNullOrBlank()) {
            loader.requestOpenAds(adUnitId, showAfterLoad, placement, adName, isReward)
        }
    }
}
