/*
 * Function-object form of the same rescheduling NativeAdReloadListener does: it drops any pending
 * run of the shared runnable and posts it again after reloadTime, or after 9500 ms when that is
 * null.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

// Reschedules the reload runnable on the container
class ReloadNativeAdTask(
    private val container: ViewGroup?,
    private val reloadRunnable: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail
) : () -> Unit {
    override operator fun invoke() {
        // Nothing is scheduled when the container is null.
        container?.removeCallbacks(reloadRunnable.element)
        container?.postDelayed(
            reloadRunnable.element,
            adsDetail.reloadTime ?: 9500L
        )
    }
}
