/*
 * One-shot detach listener that stops the reload loop. When the watched view detaches, it
 * unregisters itself and removes the pending reload runnable from the parent's queue.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class ReloadOnDetachListener(
    private val view: ViewGroup,
    private val parent: ViewGroup,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
    private val screen: String,
) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)

        // removeCallbacks only removes the same Runnable instance that was posted, which is why
        // this reads the shared Ref at detach time rather than keeping its own copy.
        parent.removeCallbacks(reloadRunner.element)

        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ rLod showNativeMAX s:$screen, doOnDetach"
        )
    }
    override fun onViewAttachedToWindow(v: View) {
    }
}
