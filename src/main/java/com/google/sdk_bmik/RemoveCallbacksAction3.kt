/*
 * Cancels on the container whichever runnable runnableRef holds at call time. A null container
 * makes the call do nothing.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class RemoveCallbacksAction3(
    private val container: ViewGroup?,
    private val runnableRef: Ref.ObjectRef<Any?>,
) : () -> Unit {

    override fun invoke() {
        container?.removeCallbacks(runnableRef.element as Runnable?)
    }
}
