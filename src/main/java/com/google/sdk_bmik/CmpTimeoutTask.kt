/*
 * After seven seconds, unless the shared flag says the form showed, invokes the shared callback
 * with false and then clears that reference.
 */
package com.google.sdk_bmik

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class CmpTimeoutTask(
    private val formShowedRef: Ref.BooleanRef,
    private val callbackRef: Ref.ObjectRef<((Boolean) -> Unit)?>
) {
    suspend fun run() {
        delay(7000L)
        logDebugIfEnabled("cmp check timeout isFormShowed:" + formShowedRef.element)
        if (formShowedRef.element) return
        callbackRef.element?.invoke(false)
        callbackRef.element = null
    }
}
