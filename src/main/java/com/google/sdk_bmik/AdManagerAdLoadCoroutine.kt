/*
 * A suspend function object that, when run in a coroutine, starts the held AdLoader with a newly
 * built, default Ad Manager ad request.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import kotlinx.coroutines.CoroutineScope

class AdManagerAdLoadCoroutine(val adLoader: AdLoader) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adLoader.loadAd(AdManagerAdRequest.Builder().build())
    }
}
