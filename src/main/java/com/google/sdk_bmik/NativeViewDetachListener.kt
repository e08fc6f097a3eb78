/*
 * Stops a pending native ad reload once the ad view leaves the window: the listener unregisters
 * itself and removes the reload runnable from parentView's queue.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class NativeViewDetachListener(
    val view: View,
    val parentView: ViewGroup,
    val reloadRunnable: Ref.ObjectRef<Runnable>,
    val adTag: String,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        // The runnable is read from the shared Ref at detach time, so whichever one is current
        // gets cancelled.
        parentView.removeCallbacks(reloadRunnable.element)
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom s:$adTag, doOnDetach")
    }
}
