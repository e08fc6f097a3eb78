/*
 * Wraps an AdLoadCallback as an action reporting a non-timeout load failure.
 */
package com.google.sdk_bmik

internal class AdLoadFailedDelegate(
    private val listener: AdLoadCallback
) : () -> Unit {
    override fun invoke() {
        listener.onAdFailedToLoad(false)
    }
}
