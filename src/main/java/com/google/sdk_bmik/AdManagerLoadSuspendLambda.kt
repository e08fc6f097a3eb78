/*
 * Wraps an AdLoader so that one suspend call requests adCount ads with a default Ad Manager
 * request.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest

internal class AdManagerLoadSuspendLambda(
    private val adLoader: AdLoader,
    private val adCount: Int,
) {
    suspend fun load() = adLoader.loadAds(AdManagerAdRequest.Builder().build(), adCount)
}
