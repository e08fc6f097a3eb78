/*
 * Reports a load failure to the wrapped callback, passing false, each time the instance is invoked
 * as a no-argument function.
 */
package com.google.sdk_bmik

class AdLoadFailAction(val callback: AdLoadCallback) : () -> Unit {
    override fun invoke() {
        callback.onAdFailedToLoad(false)
    }
}
