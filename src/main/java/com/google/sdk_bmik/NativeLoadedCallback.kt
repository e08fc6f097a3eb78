/*
 * A function object that reports a successful load to the given callback, always passing false.
 */
package com.google.sdk_bmik

internal class NativeLoadedCallback(
    private val loadCallback: AdLoadCallback
) : () -> Unit {
    override fun invoke() {
        loadCallback.onAdLoaded(false)
    }
}
