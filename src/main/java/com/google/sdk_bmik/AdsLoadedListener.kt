package com.google.sdk_bmik

/** Told when a cached ad that it was attached to is loaded or clicked. */
interface AdsLoadedListener {
    fun onAdLoaded(adsName: String, data: Any?)
    fun onAdClicked(adsName: String?)
}
