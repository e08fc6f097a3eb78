/*
 * Gets cached open-ad details from the controller's repository and hands them to the callback. The
 * callback receives null when there is no repository.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.OpenAdsDetails

class OpenAdsDetailsFetcher(private val adsManager: CoreController, private val callback: (OpenAdsDetails?) -> Unit) {

    suspend fun fetch() {

        val details = adsManager.getAdsRepository()?.cacheOpenAds()

        callback(details)
    }
}
