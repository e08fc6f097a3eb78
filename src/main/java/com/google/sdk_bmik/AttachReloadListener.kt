/*
 * Reschedules a native ad reload once a view is attached to a window. On the first attach it
 * unregisters itself and reposts the shared reload runnable on the container. The delay is
 * adsDetail.reloadTime, or 9500 ms when that is null. The runnable sits in a Ref so that this
 * listener and its creator post and cancel the same object.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

internal class AttachReloadListener(
    private val attachedView: View,
    private val container: ViewGroup,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail,
    private val screen: String
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        attachedView.removeOnAttachStateChangeListener(this)
        // Clearing any pending post first leaves at most one reload queued, so repeated attaches
        // never stack reloads.
        container.removeCallbacks(reloadRunner.element)
        // Any exception from posting or logging is swallowed, so the attach callback never throws.
        runCatching {
            container.postDelayed(reloadRunner.element, adsDetail.reloadTime ?: 9500L)
            AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom s:$screen, doOnAttach")
        }
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
