/*
 * Requests numAds ads from the given loader, using a default ad request with nothing added.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

class AdLoadCoroutine(private val adLoader: AdLoader, private val numAds: Int) {
    suspend fun load() {
        adLoader.loadAds(AdRequest.Builder().build(), numAds)
    }
}
