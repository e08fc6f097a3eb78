/*
 * Starts an AdLoader load with a default, empty AdManagerAdRequest.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest

suspend fun AdLoader.loadAdManagerAd() {
    loadAd(AdManagerAdRequest.Builder().build())
}
