/*
 * When invoked, reports a non-reload load failure to the forwarding listener.
 */
package com.google.sdk_bmik

class FailLoadFallbackAction(private val listener: NativeAdsForwardingListener) : () -> Unit {
    override fun invoke() {
        listener.onAdFailedToLoad(false)
    }
}
