/*
 * Starts an Ad Manager load with a default request; results arrive through the AdLoader's own
 * listeners.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest

suspend fun loadAdManagerAds(adLoader: AdLoader) {
    val request = AdManagerAdRequest.Builder().build()
    adLoader.loadAd(request)
}
