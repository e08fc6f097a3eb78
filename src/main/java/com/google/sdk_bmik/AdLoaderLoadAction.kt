/*
 * Starts a load on the wrapped AdLoader using a fresh, default AdRequest on each call.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

internal class AdLoaderLoadAction(
    private val adLoader: AdLoader
) {
    suspend operator fun invoke() {
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
