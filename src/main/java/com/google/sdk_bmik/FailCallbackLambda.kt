/*
 * Wraps an optional AdLoadListener as a function that reports a load failure with false.
 */
package com.google.sdk_bmik

class FailCallbackLambda(private val listener: AdLoadListener?) : () -> Unit {
    override fun invoke() {
        listener?.onAdFailedToLoad(false)
    }
}
