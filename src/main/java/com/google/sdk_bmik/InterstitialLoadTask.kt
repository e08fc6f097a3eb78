/*
 * Reads the saved full-ads details for a screen off the main thread, then requests interstitial
 * ads once the SDK is ready.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.FullAdsDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InterstitialLoadTask(
    private val adManager: CoreController,
    private val screenName: String
) {
    suspend fun load() {
        val fullAdsDto: FullAdsDetails? = withContext(Dispatchers.Default) {
            adManager.getAdsRepository()?.loadFullAdsDetails(screenName)
        }
        // When ads are not ready, nothing is requested, and the repository read is wasted.
        if (SdkAppManager.adsReady) {
            adManager.loadInterstitialAds(fullAdsDto?.screenName ?: screenName)
        }
    }
}
