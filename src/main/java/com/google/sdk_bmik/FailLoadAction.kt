/*
 * When invoked, reports a non-reload load failure to the callback.
 */
package com.google.sdk_bmik

class FailLoadAction(private val listener: AdLoadCallback) : () -> Unit {
    override fun invoke() {
        listener.onAdFailedToLoad(false)
    }
}
