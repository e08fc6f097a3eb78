/*
 * Invoking it reports a failed load, with flag false, to the given listener.
 */
package com.google.sdk_bmik

class LoadFailedAction(
    private val callback: AdLoadListener
) : () -> Unit {
    override fun invoke() {
        callback.onAdFailedToLoad(false)
    }
}
