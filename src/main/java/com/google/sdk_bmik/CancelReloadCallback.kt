/*
 * Removes the reload runnable held in the shared reference from the container's queue; a null
 * container makes this a no-op.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class CancelReloadCallback(
    private val container: ViewGroup?,
    private val reloadTask: Ref.ObjectRef<Runnable>
) : Function0<Unit> {

    override fun invoke() {
        container?.removeCallbacks(reloadTask.element)
    }
}
