/*
 * Wraps an AdLoader so that one suspend call starts a single load with a default AdRequest.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

internal class AdLoadSuspendLambda(
    private val adLoader: AdLoader,
) {
    suspend fun load() = adLoader.loadAd(AdRequest.Builder().build())
}
