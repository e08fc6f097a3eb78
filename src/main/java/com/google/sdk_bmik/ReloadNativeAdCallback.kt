/*
 * Reschedules a native ad reload on the container whether the last reload failed or succeeded,
 * logging which one it was.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

internal class ReloadNativeAdCallback(
    private val scriptName: String,
    private val container: ViewGroup?,
    private val reloadTask: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail,
) : AdLoadCallback {

    override fun onAdFailedToLoad(isFacebook: Boolean) {
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmob s:$scriptName, onReload Fail")
        // Removing before posting keeps only one copy of the Runnable queued. With no reloadTime
        // set, it runs again after 9500 ms, and a null container skips both steps.
        container?.removeCallbacks(reloadTask.element)
        container?.postDelayed(reloadTask.element, adsDetail.reloadTime ?: 9500L)
    }

    override fun onAdLoaded(isFacebook: Boolean) {
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmob s:$scriptName, onReload Loaded")

        container?.removeCallbacks(reloadTask.element)
        container?.postDelayed(reloadTask.element, adsDetail.reloadTime ?: 9500L)
    }
}
