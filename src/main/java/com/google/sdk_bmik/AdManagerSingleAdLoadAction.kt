/*
 * Each invoke starts one load on the held AdLoader with a freshly built default Ad Manager
 * request.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest

internal class AdManagerSingleAdLoadAction(private val adLoader: AdLoader) {
    fun invoke() {
        adLoader.loadAd(AdManagerAdRequest.Builder().build())
    }
}
