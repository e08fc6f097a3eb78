package com.google.sdk_bmik

/**
 * Receives the end of one open-ad load: a loaded ad, or the load finishing without one.
 */
interface AdsLoadCallback {
    fun onSuccess()
    fun onFinish(callPostFailed: Boolean)
}
