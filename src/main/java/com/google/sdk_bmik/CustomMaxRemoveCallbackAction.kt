/*
 * Cancels whichever runnable the shared reference holds from the container's message queue, and
 * does nothing when the container is null.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class CustomMaxRemoveCallbackAction(private val container: ViewGroup?, private val runnableRef: Ref.ObjectRef<Runnable>) : () -> Unit {
    override fun invoke() {
        // The reference is read when the action runs, so a runnable stored after construction is
        // the one removed.
        container?.removeCallbacks(runnableRef.element)
    }
}
