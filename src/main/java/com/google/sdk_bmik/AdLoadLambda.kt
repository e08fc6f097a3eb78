/*
 * Wraps an AdLoader as a suspend coroutine block that starts one load with a fresh, empty Ad
 * Manager request and ignores the scope.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import kotlinx.coroutines.CoroutineScope

class AdLoadLambda(private val adLoader: AdLoader) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adLoader.loadAd(AdManagerAdRequest.Builder().build())
    }
}
