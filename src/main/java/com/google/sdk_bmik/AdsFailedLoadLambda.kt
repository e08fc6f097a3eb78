/*
 * A no-argument callback that reports a failed ad load to an optional listener, passing false.
 */
package com.google.sdk_bmik

class AdsFailedLoadLambda(
    private val listener: AdLoadListener?
) : () -> Unit {
    override fun invoke() {
        listener?.onAdFailedToLoad(false)
    }

}
