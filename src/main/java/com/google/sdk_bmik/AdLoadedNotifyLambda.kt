/*
 * Reports a successful load to the wrapped listener when invoked, always passing false.
 */
package com.google.sdk_bmik

internal class AdLoadedNotifyLambda(
    private val listener: AdLoadCallback,
) : () -> Unit {
    override fun invoke() = listener.onAdLoaded(false)
}
