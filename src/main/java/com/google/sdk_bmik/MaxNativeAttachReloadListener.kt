/*
 * Starts the reload timer for a native view once it reaches a window. On attach it unregisters
 * itself and clears any queued post of the shared reload runnable from the container. It then
 * reposts that runnable after the detail's reload time, or 9500 ms when none is set. Detach is
 * ignored.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

internal class MaxNativeAttachReloadListener(
    private val view: View,
    private val container: ViewGroup,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail,
    private val screenTag: String,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        container.removeCallbacks(reloadRunner.element)
        runCatching {
            container?.postDelayed(
                reloadRunner.element,
                adsDetail.reloadTime ?: 9500L,
            )
            SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAXCustom s:$screenTag, doOnAttach")
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
