/*
 * Tells the optional listener that an ad loaded, always passing false.
 */
package com.google.sdk_bmik

class NotifyAdLoadedAction(
    private val callerListener: AdLoadCallback?
) : Function0<Unit> {
    override fun invoke() {
        callerListener?.onAdLoaded(false)
    }
}
