/*
 * Wraps a listener as a no-argument function that reports a failed ad load, passing false.
 */
package com.google.sdk_bmik

internal class AdFailedToLoadCallback(
    private val callback: AdLoadListener?
) : () -> Unit {
    override fun invoke() {
        callback?.onAdFailedToLoad(false)
    }
}
