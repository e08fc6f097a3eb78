/*
 * When invoked, reports a successful load to the listener with the flag false.
 */
package com.google.sdk_bmik

class ShowNativeLoadedNotifier(private val listener: AdLoadCallback) : () -> Unit {
    override fun invoke() {
        listener.onAdLoaded(false)
    }
}
