/*
 * Tells the listener a native ad finished loading, passing false on every call.
 */
package com.google.sdk_bmik

class NativeFullLoadedNotifier(private val listener: AdLoadListener) : () -> Unit {
    override fun invoke() {
        listener.onAdLoaded(false)
    }
}
