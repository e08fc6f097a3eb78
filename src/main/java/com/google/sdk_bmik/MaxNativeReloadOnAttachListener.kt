/*
 * Schedules a native ad reload once a holder view is attached. On the first attach it unregisters
 * itself, cancels any pending reload on the container and posts the reload runnable after the ad's
 * reloadTime, or after 9500 ms if none is set. Detaching does nothing.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class MaxNativeReloadOnAttachListener(
    private val holderRef: ViewGroup,
    private val reloadContainer: ViewGroup,
    private val reloadRunnableRef: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail,
    private val adsType: String
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        holderRef.removeOnAttachStateChangeListener(this)
        // Removing before posting keeps at most one pending copy of this runnable.
        reloadContainer.removeCallbacks(reloadRunnableRef.element)
        try {
            reloadContainer.postDelayed(
                reloadRunnableRef.element,
                adsDetail.reloadTime ?: 9500
            )
            AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAX s:$adsType, doOnAttach")
        } catch (e: Throwable) {
        }
    }

    override fun onViewDetachedFromWindow(view: View) {

    }
}
