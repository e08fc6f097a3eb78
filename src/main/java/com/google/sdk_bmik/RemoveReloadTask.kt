/*
 * Unschedules the reload Runnable held in the Ref from the container when run; with a null
 * container it does nothing.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class RemoveReloadTask(
    private val container: ViewGroup?,
    private val reloadTask: Ref.ObjectRef<Runnable>,
) : Function0<Unit> {
    override fun invoke() {
        container?.removeCallbacks(reloadTask.element)
    }
}
