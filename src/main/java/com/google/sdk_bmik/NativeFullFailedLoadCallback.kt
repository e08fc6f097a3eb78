/*
 * Forwards a load failure to the listener, never flagged as timeout.
 */
package com.google.sdk_bmik

class NativeFullFailedLoadCallback(
    private val listener: AdLoadListener
) : (() -> Unit) {
    override fun invoke() {
        listener.onAdFailedToLoad(false)
    }
}
