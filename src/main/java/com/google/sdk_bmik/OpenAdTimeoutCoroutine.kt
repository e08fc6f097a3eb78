/*
 * After the open-ad show timeout, invokes the held callback unless it was already cleared, then
 * clears it; runCatching absorbs cancellation.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.IkmSdkController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun openAdTimeoutCoroutine(callbackHolder: Ref.ObjectRef<(() -> Unit)?>) {
    runCatching {
        delay(IkmSdkController.mTimeOutShowOpenAd)
        callbackHolder.element?.invoke()
        callbackHolder.element = null
    }
}
