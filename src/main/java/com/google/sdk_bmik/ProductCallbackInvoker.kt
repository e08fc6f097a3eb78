/*
 * Reports the stored error code to the product callback's onError.
 */
package com.google.sdk_bmik

class ProductCallbackInvoker(
    private val productCallback: AdsEventCallback,
    private val callbackCode: Int,
) {
    fun invokeCallback() {
        productCallback.onError(callbackCode)
    }

}
