/*
 * Reschedules the shared reload runnable on the container after detail.reloadTime or 9500 ms,
 * dropping any pending copy first; nothing happens when the container is null.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class ScheduleReloadAction(
    val container: ViewGroup?,
    val reloadRunnable: Ref.ObjectRef<Runnable>,
    val detail: AdsDetail
) : () -> Unit {
    override fun invoke() {
        container?.removeCallbacks(reloadRunnable.element)
        container?.postDelayed(
            reloadRunnable.element,
            detail.reloadTime ?: 9500L
        )
    }
}
