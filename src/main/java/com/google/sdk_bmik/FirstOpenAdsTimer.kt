/*
 * Runs the splash open-ad wait as a CountDownTimer whose length is taken from remainingMillisRef
 * when it is built. On each tick it decides whether to show the first open ad, give up or keep
 * waiting. Its state lives in Ref holders shared with its creator. timerRef holds the running
 * timer so any branch can cancel and clear it, and isLoadedFlag feeds the availability checks.
 * isShownFlag records that a show was started, and onFinish takes the normal show path only while
 * it is false. Every branch that ends the wait cancels the timer and nulls timerRef before calling
 * into SDKBaseController.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.os.CountDownTimer
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import kotlin.jvm.internal.Ref

internal class FirstOpenAdsTimer(
    private val remainingMillisRef: Ref.LongRef,
    countDownInterval: Long,
    private val timerRef: Ref.ObjectRef<CountDownTimer?>,
    private val controller: SDKBaseController,
    private val isLoadedFlag: Ref.BooleanRef,
    private val isShownFlag: Ref.BooleanRef,
    private val activity: Activity
) : CountDownTimer(remainingMillisRef.element, countDownInterval) {

    /**
     * Runs only if no tick cancelled the timer. With an ad available and none shown, it shows
     * through SplashAdsListenerForwarder. Otherwise it calls the no-ad forwarder with the two
     * extra flags.
     */
    override fun onFinish() {
        AdsLogger.logDebugIfEnabled("CoreController_FirstOpenApp show First Ads onFinish")
        if (controller.checkAvailableFirstAds(false, false, false, true) && !isShownFlag.element) {
            controller.checkShowFirstOpenAds(
                activity,
                SplashAdsListenerForwarder(controller)
            )
        } else {
            AdsLogger.logDebugIfEnabled("CoreController_ onAdsShowFail 2026")
            controller.checkShowFirstOpenAds(
                activity,
                SplashAdsOnFinishNoAdForwarder(controller),
                false,
                true
            )
        }
    }

    override fun onTick(totalTime: Long) {
        // The disable switch ends the wait at once. The timer stops, the splash listener gets
        // DISABLE_SHOW, the event is tracked, and the listener is cleared so later branches here
        // have none to notify.
        if (IkmSdkUtils.isDisableShowFirstAds()) {
            timerRef.element?.cancel()
            timerRef.element = null

            controller.onSplashAdsListener?.onAdsShowFail(SDKErrorCode.DISABLE_SHOW.code)
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Open_Ad"),
                Pair("code", SDKErrorCode.DISABLE_SHOW.code.toString()),
                Pair("screen", "start")
            )
            controller.onSplashAdsListener = null
            AdsLogger.logDebugIfEnabled("CoreController_FirstOpenApp onSplashAdsListener = null 1889")
            return
        }

        // CountDownTimer passes the time still remaining, so remainingMillisRef.element -
        // totalTime is the time already elapsed. With a 5000 ms start and 2500 ms left, 2500 ms
        // have passed and this check may show.
        var shouldShow =
            controller.checkAvailableFirstAds(true, true, isLoadedFlag.element) &&
                remainingMillisRef.element - totalTime > 2000

        if (!shouldShow) {
            // The fallback passes false as its first argument and needs AppHandle.active instead
            // of a minimum elapsed time.
            shouldShow = controller.checkAvailableFirstAds(false, true, isLoadedFlag.element) &&
                AppHandle.active
        }

        if (shouldShow) {
            isShownFlag.element = true
            timerRef.element?.cancel()
            timerRef.element = null
            controller.checkShowFirstOpenAds(
                activity,
                SplashAdsOnTickListenerAdapter(controller)
            )
        } else {
            val ctrl = controller.getOpenAdsController()
            // Failed when flagged, or when none of the open-ads controllers is still loading
            val loadFailed = controller.mOnOpenAdsLoadFail ||
                (ctrl != null &&
                    ctrl.adMobController?.loading != true &&
                    ctrl.adManagerController?.loading != true &&
                    ctrl.maxController?.loading != true)

            // totalTime < 3000 means under 3 seconds remain. An earlier load failure does not end
            // the wait, so ticks continue until then.
            if (loadFailed && totalTime < 3000) {
                // With an ad still available it is shown despite the failure. Otherwise the no-ad
                // adapter is used and the wait ends.
                if (controller.checkAvailableFirstAds(false, false, false, true)) {
                    isShownFlag.element = true
                    timerRef.element?.cancel()
                    timerRef.element = null
                    controller.checkShowFirstOpenAds(
                        activity,
                        SplashAdsLoadFailListenerAdapter(controller)
                    )
                    return
                } else {
                    timerRef.element?.cancel()
                    timerRef.element = null
                    controller.checkShowFirstOpenAds(
                        activity,
                        SplashAdsNoAdListenerAdapter(controller),
                        false,
                        true
                    )
                    AdsLogger.logDebugIfEnabled("CoreController_FirstOpenApp load fail = null 1989")
                    return
                }
            }

            // When checkHasLoadAds is false, the wait ends with USER_PREMIUM and is tracked and
            // cleared the same way as the disable case.
            if (!IkmSdkUtils.checkHasLoadAds()) {
                timerRef.element?.cancel()
                timerRef.element = null

                controller.onSplashAdsListener?.onAdsShowFail(SDKErrorCode.USER_PREMIUM.code)
                SDKTrackingController.customizeTracking(
                    null,
                    "ikshowad_track",
                    Pair("adNetwork", "preShow"),
                    Pair("adFormat", "Open_Ad"),
                    Pair("code", SDKErrorCode.USER_PREMIUM.code.toString()),
                    Pair("screen", "start")
                )
                controller.onSplashAdsListener = null
                AdsLogger.logDebugIfEnabled("CoreController_FirstOpenApp onSplashAdsListener = null 1924")
                return
            }
        }
    }
}
