package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import com.meltato.android.sdk.model.dto.ScreenAds

internal class LoadInAppOpenAdsCoroutine(
    private val details: OpenAdsDetails?,
    private val controller: SDKBaseController,
    private val adPlacement: String,
) {
    fun load() {
        // Without a stored in-app entry, falls back to otherOpenAds, using its own ad name for the
        // unit id and the START screen.
        val adsItem = details?.adsInApp
            ?: OpenAdsItemDetails(
                true,
                controller.getOtherOpenAds().adsName ?: "",
                controller.getOtherOpenAds()
                    .adUnitId(controller.getOtherOpenAds().adsName ?: ""),
                ScreenAds.START.value
            )
        AdsLogger.logErrorIfEnabled("CoreController_ loadInAppOpenAds start")
        // Nothing loads when openAdsController is null.
        controller.getOpenAdsController()?.loadInAppAds(
            adsItem, false, adPlacement
        )

    }
}
