/*
 * Runs once the first-open ad is shown, receiving its revenue value and format. It reports the
 * show on the UI thread, stops the shared timeout timer and starts time tracking. It then
 * validates the ad cache and preloads further ads before loading config.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.os.CountDownTimer
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirstOpenAdsShowCallback(
    private val activity: Activity?,
    private val openAdsTimeoutTimerRef: Ref.ObjectRef<CountDownTimer?>,
    private val startAppTimeTrackingStart: Long,
    private val controller: SDKBaseController,
    private val lifecycleCallbackListener: CommonAdsListenerAdapter?
) : Function2<Int, String, Unit> {
    override fun invoke(revenueUsd: Int, format: String) {
        // Skipped entirely when activity is null.
        activity?.runOnUiThread {
            lifecycleCallbackListener?.onAdsShowed(
                revenueUsd,
                format
            )
        }
        openAdsTimeoutTimerRef.element?.cancel()
        // Leaves null in the shared ref, so code that reads it afterwards finds no timer.
        openAdsTimeoutTimerRef.element = null

        AdsLogger.logDebugIfEnabled("CoreController_FirstOpenApp time First Ads showed =" + (System.currentTimeMillis() - startAppTimeTrackingStart))
        controller.mConfigUiScope.launch(Dispatchers.Main) {
            StartAppTimeTracker(
                startAppTimeTrackingStart,
                activity,
                revenueUsd,
                format,
                controller
            ).run()
        }

        // Each step sits in its own try, so a failure in cache validation does not stop preloading
        // or config loading.
        try {
            controller.validCacheAds(activity)
        } catch (e: Throwable) {
        }

        try {
            controller.preloadAds(activity, true)
            if (SdkAppManager.adsReady) {
                AdsLogger.logDebugIfEnabled("CoreController_ loadInter l1")
                controller.loadInterstitialAds("in_app")
            } else {
                AdsLogger.logDebugIfEnabled("CoreController_ loadInter nl1")
            }
        } catch (e: Throwable) {
        }

        controller.mConfigUiScope.launch {
            loadConfig(controller)
        }
    }
}
