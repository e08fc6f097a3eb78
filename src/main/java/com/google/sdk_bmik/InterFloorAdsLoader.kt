package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.InterFloorAdsDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads inter floor ads on IO and invokes the callback with the result. */
internal class InterFloorAdsLoader(
    private val coreController: CoreController,
    private val onResult: (InterFloorAdsDto?) -> Unit,
) {

    suspend fun load() {
        val adsRepository = coreController.getAdsRepository()
        // onResult is always called, with null when there is no repository; only the fetch runs on
        // IO.
        val interFloorAds =
            adsRepository?.let { fetcher -> withContext(Dispatchers.IO) { fetcher.getInterFloorAds() } }
        onResult(interFloorAds)
    }
}
