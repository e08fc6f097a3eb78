/*
 * Wraps an AdLoader so that each load() call starts a new load with a default AdRequest.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

class AdMobSingleAdLoadAction(internal val adLoader: AdLoader) {
    fun load() {
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
