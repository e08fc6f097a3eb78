/*
 * When the anchor view detaches from the window, it unregisters itself and cancels the reload
 * runnable still queued on the parent, so no reload runs for a detached ad.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class GamNativeReloadOnDetachListener(
    private val anchorView: ViewGroup,
    private val parentView: ViewGroup,
    private val reloadRunnable: Ref.ObjectRef<Runnable>,
    private val sourceName: String
) : View.OnAttachStateChangeListener {
    /**
     * Attaching needs no action; only detaching cancels work.
     */
    override fun onViewAttachedToWindow(view: View) {
    }

    /**
     * The runnable is read from the shared ref at detach time, so the one currently stored is the
     * one removed.
     */
    override fun onViewDetachedFromWindow(view: View) {
        // remove this listener from the view
        anchorView.removeOnAttachStateChangeListener(this)
        // remove remaining reload of container
        parentView.removeCallbacks(reloadRunnable.element)

        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAM s:${sourceName}, doOnDetach")
    }
}
