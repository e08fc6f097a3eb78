/*
 * Suspend lambda that builds a plain AdRequest and starts the given AdLoader with it; the scope
 * argument is unused, and results arrive through the loader's own callbacks.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.CoroutineScope

class LoadAdRequestCoroutine (private val adLoader: AdLoader) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }
}
