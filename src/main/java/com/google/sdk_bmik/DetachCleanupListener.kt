/*
 * When the watched view detaches, this listener unregisters itself and cancels the runnable on the
 * parent. That stops a posted runnable from running for a view that is off screen.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class DetachCleanupListener(
    private val view: ViewGroup,
    private val parent: ViewGroup,
    private val runnableRef: Ref.ObjectRef<Runnable>,
    private val slotTag: String
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        // The runnable is read from the reference at detach time, so whichever runnable was stored
        // last is the one cancelled.
        parent.removeCallbacks(runnableRef.element)
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeAdMob s:${slotTag}, doOnDetach")
    }
}
