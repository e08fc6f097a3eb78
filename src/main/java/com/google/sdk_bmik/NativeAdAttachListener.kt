/*
 * Stops a native ad's scheduled work when its container leaves the window. It unregisters itself
 * and removes, from the parent, whichever runnable the shared ref holds at that moment.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class NativeAdAttachListener(
    private val container: View,
    private val parent: ViewGroup,
    private val runnableRef: Ref.ObjectRef<Runnable>,
    private val tag: String
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        container.removeOnAttachStateChangeListener(this)
        // The ref is read at detach time, so a runnable swapped into it after creation is still
        // the one cancelled.
        parent.removeCallbacks(runnableRef.element)
        logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeMAX s:$tag, doOnDetach")
    }
}
