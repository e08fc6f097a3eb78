/*
 * Function object that reports a failed, non-icon load to the given listener when invoked.
 */
package com.google.sdk_bmik

class ReloadInvoker(
    private val listener: AdLoadListener,
) : () -> Unit {

    override fun invoke() {
        listener.onAdFailedToLoad(false)
    }
}
