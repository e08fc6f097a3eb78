/*
 * Runs the action of the core controller's init-success listener. Nothing happens when the
 * listener or its action is null.
 */
package com.google.sdk_bmik

internal class InitSuccessActionRunner(
    private val adsInitHolder: CoreController
) {
    fun run() {
        val listener = adsInitHolder.onDataInitSuccessListener
        listener?.action?.invoke()
    }
}
