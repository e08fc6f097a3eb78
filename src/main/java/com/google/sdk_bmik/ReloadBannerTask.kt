/*
 * Removes any pending post of the reload runnable before posting it again after reloadTime, or
 * after 9500 ms when unset, so one copy stays queued.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class ReloadBannerTask(
    val container: ViewGroup?,
    val reloadRunnable: Ref.ObjectRef<Runnable>,
    val adsDetail: AdsDetail
) :
    Function0<Unit> {
    override fun invoke() {
        container?.removeCallbacks(reloadRunnable.element)
        container?.postDelayed(reloadRunnable.element, adsDetail.reloadTime ?: 9500L)
    }
}
