/*
 * Starts one AdMob load with a default request; results reach the AdLoader's own listeners, not
 * this call.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

class AdMobSingleAdLoadCoroutine(private val adLoader: AdLoader) {
    suspend operator fun invoke() {
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
