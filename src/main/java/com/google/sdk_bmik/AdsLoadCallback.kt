package com.google.sdk_bmik

/**
 * Receives the end of one open-ad load: a loaded ad, or the load finishing without one. Callers
 * also report through the other names below, which lead to the same two.
 */
interface AdsLoadCallback {
    fun onSuccess()
    fun onFinish(isTimeout: Boolean)
}

// Extensions rather than interface defaults, so Java implementers need only the two above.
fun AdsLoadCallback.onLoaded() = onSuccess()
fun AdsLoadCallback.onAdLoaded() = onSuccess()
fun AdsLoadCallback.onAdsLoaded() = onSuccess()
fun AdsLoadCallback.onLoadResult(isTimeout: Boolean) = onFinish(isTimeout)
fun AdsLoadCallback.onFailed(callPostFailed: Boolean) = onFinish(callPostFailed)
fun AdsLoadCallback.onAdsFailed(isTimeout: Boolean) = onFinish(isTimeout)
fun AdsLoadCallback.onAdFailedToLoad(isTimeout: Boolean) = onFinish(isTimeout)
