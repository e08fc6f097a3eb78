/*
 * A zero-argument function that reports a load failure, passing false, to the wrapped callback.
 */
package com.google.sdk_bmik

internal class LoadFailCallback internal constructor(private val callback: AdSizeLoadCallback) :
    Function0<Unit> {
    override fun invoke() {
        this.callback.onAdFailedToLoad(false)
    }
}
