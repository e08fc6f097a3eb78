/*
 * Cancels any pending post of the runnable in runnableRef, which is read at call time. It does
 * nothing when container is null.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class RemoveCallbacksLambda(
    private val container: ViewGroup?,
    private val runnableRef: Ref.ObjectRef<Runnable>
) : () -> Unit {
    override fun invoke() {
        container?.removeCallbacks(runnableRef.element)
    }
}
