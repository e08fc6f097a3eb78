package com.google.sdk_bmik

import kotlin.jvm.functions.Function0

/**
 * Reports a failed load; a null listener makes this a no-op.
 */
internal class AdsFailedNotifyAction(private val listener: AdLoadListener?) : Function0<Unit> {
    override fun invoke() {
        listener?.onAdFailedToLoad(false)
    }
}
