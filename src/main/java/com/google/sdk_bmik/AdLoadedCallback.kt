/*
 * Function object that reports a fresh, non-cached ad load to its listener.
 */
package com.google.sdk_bmik

internal class AdLoadedCallback(
    private val callback: AdLoadListener,
) : () -> Unit {

    override fun invoke() {
        callback.onAdLoaded(isCached = false)
    }
}
