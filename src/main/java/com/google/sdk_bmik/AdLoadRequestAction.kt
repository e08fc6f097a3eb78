/*
 * Starts one load on the AdLoader, using an AdRequest built with no options set.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

internal class AdLoadRequestAction(
    private val adLoader: AdLoader,
) {

    fun load() {
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
