/*
 * Reports a successful load to the stored listener when invoked, always passing false.
 */
package com.google.sdk_bmik

internal class InterstitialLoadedLambda(
    listener: AdLoadCallback,
) : () -> Unit {
    private val listener: AdLoadCallback = listener

    override fun invoke() = listener.onAdLoaded(false)
}
