/*
 * Calls the host's success listener with true, then clears it so repeated calls do nothing.
 */
package com.google.sdk_bmik

class DataSuccessNotifier(private val dataHost: CoreController) {
    suspend fun notifySuccess() {
        // Notify data host
        dataHost.onDataGetSuccessListener?.invoke(true)
        dataHost.onDataGetSuccessListener = null
    }
}
