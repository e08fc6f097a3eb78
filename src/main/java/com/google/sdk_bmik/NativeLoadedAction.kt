/*
 * Turns a load-success notice, always flagged false, into a () -> Unit.
 */
package com.google.sdk_bmik

internal class NativeLoadedAction(val listener: AdLoadListener) : () -> Unit {
    override fun invoke() {
        listener.onAdLoaded(false)
    }
}
