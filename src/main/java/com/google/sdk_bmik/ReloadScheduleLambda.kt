/*
 * Re-posts the shared reload runner on the container after reloadTime, or 9500 ms if that is
 * missing. It cancels any pending run first, so only one stays queued. Does nothing if the
 * container is null.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

internal class ReloadScheduleLambda(
    private val container: ViewGroup?,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail,
) : () -> Unit {
    override fun invoke() {
        container?.removeCallbacks(reloadRunner.element)
        container?.postDelayed(reloadRunner.element, adsDetail.reloadTime ?: 9500L)
    }
}
