/*
 * Runs when the first open ad fails, receiving the failure code. It reports the failure on the UI
 * thread and cancels the shared wait timer. It then carries on with app startup: startup timing, a
 * cache check, an optional update check, ad preloads and controller init, and finally clears the
 * splash listener. The timer is cancelled twice, directly and inside the report, and whichever
 * runs second finds null and does nothing.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.os.CountDownTimer
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.tracking.SDKTrackingController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class OpenAdFailHandler(
    private val activity: Activity?,
    private val timerRef: Ref.ObjectRef<CountDownTimer?>,
    private val startTime: Long,
    private val controller: SDKBaseController,
    private val adsListener: CommonAdsListenerAdapter?,
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        // With a null activity, neither the listener nor the tracking event learns of the failure.
        activity?.runOnUiThread {
            reportOpenAdFail(adsListener, code, timerRef)
        }
        timerRef.element?.cancel()
        timerRef.element = null
        val timeNow = System.currentTimeMillis()
        // Example: a startTime of 1000 and a current time of 3500 logs 2500.
        AdsLogger.logDebugIfEnabled("CoreController_FirstOpenApp time First Ads fail =${timeNow - startTime}")
        controller.mConfigUiScope.launch(Dispatchers.Main) {
            trackStartAppTime(startTime, activity, controller)
        }
        // Each startup step sits in its own try, so a throw in one does not skip the later ones.
        try {
            controller.validCacheAds(activity)
        } catch (e: Throwable) {
            // ignore
        }
        try {
            val updateVersion =
                controller.remoteConfigData["enable_auto_check_update"]
            // A missing config key gives false, so no update check runs.
            controller.mEnableAutoUpdate = updateVersion?.boolean ?: false
            AdsLogger.logDebugIfEnabled("CoreController_ checkNewVersionAppUpdate2 ${controller.mEnableAutoUpdate}")
            if (controller.mEnableAutoUpdate) {
                controller.checkNewVersionAppUpdate(function = BooleanNoopCallback)
            }
        } catch (e: Throwable) {
            // ignore
        }
        try {
            controller.preloadAds(activity, true)
            controller.loadInterstitialAds("in_app")
        } catch (e: Throwable) {
            // ignore
        }

        controller.mConfigUiScope.launch {
            SdkControllerInitTask(controller)()
        }
        controller.onSplashAdsListener = null
    }
    companion object {
        /**
         * Notifies the optional listener and sends one ikshowad_track event tagged as a preShow
         * open-ad failure on the start screen. It then cancels and clears the timer.
         */
        fun reportOpenAdFail(adsListener: CommonAdsListenerAdapter?, code: Int, timerWaitAds: Ref.ObjectRef<CountDownTimer?>) {
            adsListener?.onAdsShowFail(code)
            SDKTrackingController.customizeTracking(
                context = null,
                name = "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Open_Ad"),
                Pair("code", code.toString()),
                Pair("screen", "start")
            )
            timerWaitAds.element?.cancel()
            timerWaitAds.element = null
        }
    }
}
