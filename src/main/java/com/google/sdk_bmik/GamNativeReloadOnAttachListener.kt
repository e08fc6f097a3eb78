/*
 * Restarts a delayed native-ad reload once the view is attached to a window.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class GamNativeReloadOnAttachListener(
    private val view: ViewGroup,
    private val parentContainer: ViewGroup,
    private val reloadRunnable: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail,
    private val screenName: String,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(attachedView: View) {
        // Removing itself first makes it fire only once. Clearing the pending runnable before
        // posting keeps this path from queuing two copies. The delay is reloadTime, or 9500 ms
        // when that is null.
        view.removeOnAttachStateChangeListener(this)
        parentContainer.removeCallbacks(reloadRunnable.element)
        runCatching {
            parentContainer?.postDelayed(
                reloadRunnable.element,
                adsDetail.reloadTime ?: 9500L,
            )
            logDebugIfEnabled("NativeAdsController_ rLod showNativeGAM s:$screenName, doOnAttach")
        }
    }

    override fun onViewDetachedFromWindow(attachedView: View) {
    }
}
