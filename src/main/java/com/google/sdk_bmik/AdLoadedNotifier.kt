/*
 * Function object that reports a load to the listener, with isPriority always false.
 */
package com.google.sdk_bmik

class AdLoadedNotifier(private val listener: AdLoadCallback) : () -> Unit {
    override operator fun invoke() {
        listener.onAdLoaded(false)
    }
}
