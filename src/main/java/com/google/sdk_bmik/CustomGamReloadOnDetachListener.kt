/*
 * Cancels a pending reload when the watched view leaves the window. It unregisters itself from
 * attachView and removes the reload Runnable from containerView's queue. Attaching does nothing.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

class CustomGamReloadOnDetachListener(
    private val attachView: ViewGroup,
    private val containerView: ViewGroup,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
    private val screenName: String
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        attachView.removeOnAttachStateChangeListener(this)
        // The Runnable is read through the Ref at detach time, so the runner stored there last is
        // the one removed.
        containerView.removeCallbacks(reloadRunner.element)
        logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeGAM s:$screenName, doOnDetach")
    }
}
