package com.google.sdk_bmik

/** Receives the end of one ad load. */
interface AdLoadListener {
    fun onAdLoaded(isCached: Boolean)
    fun onAdFailedToLoad(isRequestTimeout: Boolean)
}

typealias AdLoadCallback = AdLoadListener
