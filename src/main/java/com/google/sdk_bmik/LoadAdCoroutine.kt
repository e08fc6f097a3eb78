/*
 * Starts a load on the given AdLoader with a default Ad Manager request.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest

suspend fun loadAdCoroutine(adLoader: AdLoader) {
    adLoader.loadAd(AdManagerAdRequest.Builder().build())
}
