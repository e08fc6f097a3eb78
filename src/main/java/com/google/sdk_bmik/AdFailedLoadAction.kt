/*
 * A callable action that tells its listener a load failed, passing false.
 */
package com.google.sdk_bmik

internal class AdFailedLoadAction(private val listener: AdLoadListener) : () -> Unit {
    override fun invoke() {
        listener.onAdFailedToLoad(false)
    }
}
