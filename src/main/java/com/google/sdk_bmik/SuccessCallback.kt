/*
 * Tells the listener an ad loaded, passing false on every call.
 */
package com.google.sdk_bmik

class SuccessCallback(private val listener: AdLoadListener) : () -> Unit {
    override fun invoke() {
        listener.onAdLoaded(false)
    }
}
