/*
 * Deferred call that reports a load failure to the callback with the flag set to false.
 */
package com.google.sdk_bmik

internal class RetryFailedTask(private val callback: AdLoadCallback) : Function0<Unit> {
    override fun invoke() {
        callback.onAdFailedToLoad(false)
    }
}
