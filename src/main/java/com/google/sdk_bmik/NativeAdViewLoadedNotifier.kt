/*
 * Reports a successful load to the wrapped callback with isMax false.
 */
package com.google.sdk_bmik

internal class NativeAdViewLoadedNotifier(
    private val loadListener: AdLoadCallback,
) : () -> Unit {
    override fun invoke() {
        loadListener.onAdLoaded(false)
    }
}
