/*
 * Suspendable callable that builds a default AdRequest and starts loading it through the given
 * AdLoader.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

class AdLoadRequestLambda(private val adLoader: AdLoader) {
    operator suspend fun invoke() {
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest);
    }
}
