/*
 * Reschedules a native-ad reload on the container after each load result, success or failure. The
 * runnable lives in a shared Ref so the same instance can be removed and posted again.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class AdMobAdViewNextReloadListener(
    private val screenName: String,
    private val container: ViewGroup?,
    private val reloadRunnableRef: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail,
) : AdLoadListener {

    // The reload runnable is rescheduled after every load attempt, whether it succeeded or not.
    override fun onAdFailedToLoad(isIconStyle: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdView s:${screenName}, onReload Loaded")

        // Removing the runnable before posting keeps at most one pending copy in the queue.
        // Without it, each callback would stack another delayed reload.
        container?.removeCallbacks(reloadRunnableRef.element)
        // The delay falls back to 9500 ms when the ad detail has no reloadTime.
        container?.postDelayed(
            reloadRunnableRef.element,
            adsDetail.reloadTime ?: 9500L,
        )
    }

    override fun onAdLoaded(isIconStyle: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdView s:${screenName}, onReload Loaded")
        container?.removeCallbacks(reloadRunnableRef.element)
        // This is the same reschedule as the failure path, so the reload cycle continues after
        // success too.
        container?.postDelayed(
            reloadRunnableRef.element,
            adsDetail.reloadTime ?: 9500L,
        )
    }
}
