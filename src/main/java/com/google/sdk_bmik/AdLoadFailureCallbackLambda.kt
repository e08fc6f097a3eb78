/*
 * Function object that reports a failed ad load to its listener with false.
 */
package com.google.sdk_bmik

class AdLoadFailureCallbackLambda(private val callback: AdLoadListener) : () -> Unit {
    override fun invoke() {
        callback.onAdFailedToLoad(false) ;
    }
}
