/*
 * Each call forwards onAdFailedToLoad(false) to the wrapped listener.
 */
package com.google.sdk_bmik

internal class FailedLoadCallback(
    private val listener: AdListenerForwarder
) : () -> Unit {
    override fun invoke() {
        listener.onAdFailedToLoad(false)
    }
}
