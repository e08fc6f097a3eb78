/*
 * Deferred action that, when run, calls the reload callback's onAdLoaded with false.
 */
package com.google.sdk_bmik

class ReloadNotifyAction(
    private val reloadCallback: AdLoadCallback
) : () -> Unit {

    override fun invoke() {
        reloadCallback.onAdLoaded(false)
    }
}
