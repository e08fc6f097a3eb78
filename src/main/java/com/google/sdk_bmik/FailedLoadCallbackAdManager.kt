/*
 * Reports a load failure to the listener, always marked as no timeout.
 */
package com.google.sdk_bmik

class FailedLoadCallbackAdManager(
    private val listener: AdLoadListener
) : (() -> Unit) {
    override fun invoke() {
        listener.onAdFailedToLoad(false)
    }
}
