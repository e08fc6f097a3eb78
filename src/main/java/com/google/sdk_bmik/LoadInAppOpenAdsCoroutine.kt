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
        // Without configured details, falls back to otherOpenAds, using its own ad name for the
        // unit id and the START screen.
        val adsItem = details?.adsID
            ?: OpenAdsItemDetails(
                true,
                controller.otherOpenAds.adsName ?: "",
                controller.otherOpenAds
                    .adUnitId(controller.otherOpenAds.adsName ?: ""),
                ScreenAds.START.value
            )
        AdsLogger.logErrorIfEnabled("CoreController_ loadInAppOpenAds start")
        // Nothing loads when openAdsController is null.
        controller.openAdsController?.loadInAppAds(
            adsItem, false, adPlacement
        )

    }
}
