/*
 * Wraps an AdLoadCallback as a function that reports onAdFailedToLoad(false).
 */
package com.google.sdk_bmik

class AdShowFailedCallback(private val callback: AdLoadCallback) : Function0<Unit> {
    override fun invoke() {
        callback.onAdFailedToLoad(false)
    }
}
