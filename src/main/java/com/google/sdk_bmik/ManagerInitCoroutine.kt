/*
 * Forwards run() to the given AdsEventCallback's onComplete.
 */
package com.google.sdk_bmik

class ManagerInitCoroutine(
    private val manager: AdsEventCallback
) {
    fun run() {
        manager.onComplete()
    }
}
