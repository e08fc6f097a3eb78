/*
 * Keeps a periodic reload loop going for a MAX native view. Whether the reload succeeds or fails,
 * it cancels any pending copy of the shared runnable on the view and reposts it after the detail's
 * reload time.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class NativeMaxReloadListener(
    private val tag: String,
    private val view: ViewGroup?,
    private val reloadRunnable: Ref.ObjectRef<Runnable>,
    private val detail: AdsDetail
) : AdLoadCallback {

    override fun onAdLoaded(cancelled: Boolean) {
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAX s:$tag, onReload Loaded")
        view?.removeCallbacks(reloadRunnable.element)
        // Without a configured reload time, the delay defaults to 9500 ms, and a null view skips
        // rescheduling entirely.
        view?.postDelayed(reloadRunnable.element, detail.reloadTime ?: 9500L)
    }

    override fun onAdFailedToLoad(cancelled: Boolean) {
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAX s:$tag, onReload Fail")
        view?.removeCallbacks(reloadRunnable.element)
        view?.postDelayed(reloadRunnable.element, detail.reloadTime ?: 9500L)
    }
}
