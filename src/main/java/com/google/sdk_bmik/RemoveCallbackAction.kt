/*
 * When invoked, cancels the runnable currently held in runnableRef on the container. It reads the
 * reference at call time and does nothing if the container is null.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class RemoveCallbackAction(
    private val container: ViewGroup?,
    private val runnableRef: Ref.ObjectRef<Runnable>
) : () -> Unit {
    override fun invoke() {
        container?.removeCallbacks(runnableRef.element)
    }
}
