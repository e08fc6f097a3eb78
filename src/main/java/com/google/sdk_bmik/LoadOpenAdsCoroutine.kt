/*
 * Shows the start-screen open ad. It looks up the START screen's open-ad item on the IO
 * dispatcher. If there is no repository or no match, it falls back to the controller's other
 * open-ads configuration. It then asks the open-ads controller to show the ad if one is available.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import com.meltato.android.sdk.model.dto.ScreenAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
suspend fun loadOpenAdsCoroutine(
    controller: SDKBaseController,
    activity: Activity,
    listener: CommonAdsListener?
) {
    val finder = controller.getAdsRepository()
    var openAdsItemDetails = finder?.let {
        val screenAdName = ScreenAds.START.value
        withContext(Dispatchers.IO) {
            OpenAdsItemFinder(
                provider = it,
                screenName = screenAdName,
            ).find()
        }
    }
    if (openAdsItemDetails == null) {
        // A missing ads name becomes an empty string, both as the name and as the key for the ad
        // unit lookup.
        openAdsItemDetails = OpenAdsItemDetails(
            true,
            controller.getOtherOpenAds().adsName ?: "",
            controller.getOtherOpenAds().adUnitId(
                controller.getOtherOpenAds().adsName ?: ""
            ),
            ScreenAds.START.value
        )
    }

    // The second argument evaluates to 50 × 20 = 1000.
    controller.getOpenAdsController()?.showAdIfAvailable(
        activity,
        50L*20L,
        "start",
        openAdsItemDetails,
        OpenAdsListenerWrapper(listener),
        EmptyAction,
        true,
        true
    )
}
