package com.google.sdk_bmik

import com.meltato.android.sdk.IkmSdkController
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal class DelayedCallbackCoroutine(
    private val callbackHolder: Ref.ObjectRef<(() -> Unit)?>,
) {
    /** Waits for the open-ad show timeout, then fires the pending callback once. */
    suspend fun execute() {
        val callbackRef = callbackHolder
        try {
            // If the coroutine is cancelled during the delay, the exception is swallowed and the
            // callback never runs.
            delay(IkmSdkController.mTimeOutShowOpenAd)
            callbackRef.element?.invoke()
            // Cleared after running so other holders of the ref see it as handled. If another path
            // clears it first, nothing fires here.
            callbackRef.element = null
        } catch (e: Throwable) {
            // errors are ignored
        }
    }
}

internal suspend fun delayedCallbackCoroutine(callbackHolder: Ref.ObjectRef<(() -> Unit)?>) = DelayedCallbackCoroutine(callbackHolder).execute()
