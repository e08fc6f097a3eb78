/*
 * A zero-argument function that reports a load failure with false, and does nothing when the
 * listener is null.
 */
package com.google.sdk_bmik

internal class NullSafeLoadFailCallback internal constructor(private val callback: AdLoadListener?) :
    Function0<Unit> {

    override fun invoke() {
        callback?.onAdFailedToLoad(false)
    }
}
