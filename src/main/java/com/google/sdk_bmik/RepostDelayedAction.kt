/*
 * Reschedules the ref's current runnable on the view after the given delay, removing any pending
 * copy first so only one stays queued; a null view makes this a no-op.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class RepostDelayedAction(
    private val view: ViewGroup?,
    private val runnableRef: Ref.ObjectRef<Runnable>,
    private val delay: Long,
) : Function0<Unit> {
    override fun invoke() {
        view?.removeCallbacks(runnableRef.element)
        view?.postDelayed(runnableRef.element, delay)
    }
}
