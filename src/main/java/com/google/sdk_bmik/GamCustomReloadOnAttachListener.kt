/*
 * Restarts the timed reload of a GAM custom native ad when its view is attached to a window. The
 * listener first removes itself, then cancels any pending copy of the shared reload runnable on
 * the container, and posts it again after the configured reload time.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class GamCustomReloadOnAttachListener(private val view: View, private val container: ViewGroup, private val reloadRunnableRef: Ref.ObjectRef<Runnable>, private val adsDetail: AdsDetail, private val placement: String) : View.OnAttachStateChangeListener {
    // Restarts the reload timer once the view is attached.
    override fun onViewAttachedToWindow(v: View) {
        // Because the listener unregisters itself, the restart runs only on the first attach.
        view.removeOnAttachStateChangeListener(this)
            // Clearing the runnable before posting leaves one pending reload instead of two
            // stacked ones.
            container.removeCallbacks(reloadRunnableRef.element)
            runCatching {
                // Uses 9500 ms when reloadTime is null. Any exception from posting or logging is
                // caught by runCatching.
                container.postDelayed(reloadRunnableRef.element, adsDetail.reloadTime ?: 9500L)
                AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAMCustom s:$placement, doOnAttach")
            }
    }

    /**
     * Detaching does nothing, so a reload that is already posted stays scheduled.
     */
    override fun onViewDetachedFromWindow(v: View) {
    }
}
