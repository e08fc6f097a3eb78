/*
 * Cancels a native ad's pending reload when its host view detaches from the window. The listener
 * unregisters itself on the first detach, so it acts only once.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class MaxNativeDetachReloadListener(
    private val hostView: ViewGroup,
    private val parentView: ViewGroup,
    private val reloadRunnableRef: Ref.ObjectRef<Runnable>,
    private val screenName: String,
) : android.view.View.OnAttachStateChangeListener {

    // Stops the pending reload once the view leaves the window.
    override fun onViewDetachedFromWindow(view: View) {
        hostView.removeOnAttachStateChangeListener(this)
        // The runnable is removed from parentView, so it must be the same view the reload was
        // posted to.
        parentView.removeCallbacks(reloadRunnableRef.element)
        AdsLogger.logDebugIfEnabled(
            "NativeAdsController_ rLod showNativeMAXCustom s:${screenName}, doOnDetach"
        )
    }

    /**
     * Attaching needs no action.
     */
    override fun onViewAttachedToWindow(view: View) = Unit
}
