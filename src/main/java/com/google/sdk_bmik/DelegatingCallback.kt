/*
 * Both methods set finished. onSuccess always forwards, while onFinish forwards only while
 * canNotify is set, and clearing the reference afterwards means later calls reach no callback.
 */
package com.google.sdk_bmik

import kotlin.jvm.internal.Ref

internal class DelegatingCallback(
    private val finished: Ref.BooleanRef,
    private val callback: Ref.ObjectRef<AdsLoadCallback?>,
    private val canNotify: Ref.BooleanRef,
) : AdsLoadCallback {

    override fun onSuccess() {
        finished.element = true
        callback.element?.onSuccess()
        callback.element = null
    }

    override fun onFinish(b: Boolean) {
        finished.element = true
        if (canNotify.element) {
            callback.element?.onFinish(b)
            callback.element = null
        }
    }
}
