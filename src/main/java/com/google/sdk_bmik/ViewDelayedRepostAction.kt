/*
 * Reschedules the held runnable on the container after delayMillis, first removing any pending
 * post so one copy stays queued; a null container does nothing.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class ViewDelayedRepostAction(
    private val container: ViewGroup?,
    private val runnableHolder: Ref.ObjectRef<Runnable>,
    private val delayMillis: Long
) : () -> Unit {
    override fun invoke() {
        container?.removeCallbacks(runnableHolder.element)
        container?.postDelayed(
            runnableHolder.element,
            delayMillis
        )
    }
}
