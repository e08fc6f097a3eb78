@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.sdk_bmik

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state of a suspended SdkAppManager.setupAsync call; resuming re-enters setupAsync.
 */
internal class ActionContinuation(
    private val target: SdkAppManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField var manager: SdkAppManager? = null
    @JvmField var savedContext: Context? = null
    @JvmField var result: Any? = null
    @JvmField var stateFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the outcome and sets the sign bit of stateFlags before re-entering setupAsync
        // with the saved context.
        this.result = result
        stateFlags = stateFlags or Int.MIN_VALUE
        return target::setupAsync.startCoroutineUninterceptedOrReturn(savedContext as SdkApplication, this)
    }
}
