/*
 * Wraps an ad loader so a coroutine can start it with a newly built, empty Ad Manager request.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class AdLoaderRequestCoroutine(private val loader: AdLoader) {
    suspend fun load() {
        loader.loadAd(AdManagerAdRequest.Builder().build())
    }
}
