/*
 * Runs the controller's data-init-success action, if a listener and action are set.
 */
package com.google.sdk_bmik

class DataInitSuccessCoroutine(
    private val controller: CoreController
) {
    fun run() {
        controller.onDataInitSuccessListener?.action?.invoke()
    }
}
