/*
 * When invoked, tells the optional listener the ad load failed, passing false.
 */
package com.google.sdk_bmik


internal class AdsFailedNotifyAction(private val listener: AdLoadListener?) : Function0<Unit> {
    override fun invoke() {
        listener?.onAdFailedToLoad(false)
    }
}
