/*
 * Reports a non-cached load failure when a listener is present; otherwise it does nothing.
 */
package com.google.sdk_bmik

internal class NullableAdFailedNotifier(private val listener: AdLoadListener?) : () -> Unit {
    override fun invoke() {
        listener?.onAdFailedToLoad(false)
    }
}
