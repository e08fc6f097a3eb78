/*
 * Handles the lifecycle of the first-open ad and clears the one-shot callbacks that the caller
 * shares through Ref holders. The caller keeps the same holders, so setting an element to null
 * here is seen there too. When the ad is ready, the wait timer is finished early. Dismissal and a
 * failed show both disable SdkHelper and detach the controller's splash listener. A successful
 * show passes priority and format to the stored callback and may launch a timeout coroutine.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.os.CountDownTimer
import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.model.dto.SdkRemoteConfigDto
import com.meltato.android.sdk.tracking.SDKTrackingController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FirstOpenAppListener(
    private val activity: Activity?,
    private val timerWaitAds: Ref.ObjectRef<CountDownTimer?>,
    private val showedCallbackRef: Ref.ObjectRef<((Int, String) -> Unit)?>,
    private val showFailCallbackRef: Ref.ObjectRef<((Int) -> Unit)?>,
    private val controller: SDKBaseController,
    private val timeoutJobRef: Ref.ObjectRef<(() -> Unit)?>,
    private val adapter: CommonAdsListenerAdapter?,
) : CommonAdsListener {
    override fun onAdReady(priority: Int) {
        AdsLogger.logDebugIfEnabled("CoreController_FirstOpenApp onAdReady")
        // With a null activity, the wait timer is left running.
        activity?.runOnUiThread {
            cancelWaitTimer(timerWaitAds)
        }
    }

    override fun onAdsDismiss() {
        SdkHelper.setEnabled(false)
        controller.onSplashAdsListener = null
        timeoutJobRef.element = null
        showedCallbackRef.element = null
        showFailCallbackRef.element = null
        activity?.runOnUiThread {
            dismissAndCancelTimer(adapter, timerWaitAds)
        }
        AdsLogger.logDebugIfEnabled("CoreController_FirstOpenApp onAdsDismiss")
        // A failed config cast or a failed update check is swallowed. A missing key or a null
        // boolean turns auto update off.
        runCatching {
            controller.mEnableAutoUpdate =
                ((controller.remoteConfigData["enable_auto_check_update"] as SdkRemoteConfigDto?)?.boolean) ?: false
            if (controller.mEnableAutoUpdate) {
                controller.checkNewVersionAppUpdate(function = IgnoreBooleanCallback.instance)
            }
            AdsLogger.logDebugIfEnabled("CoreController_ checkNewVersionAppUpdate1 ${controller.mEnableAutoUpdate}")
        }
    }

    override fun onAdsShowFail(errorCode: Int) {
        SdkHelper.setEnabled(false)
        controller.onSplashAdsListener = null
        showedCallbackRef.element = null
        timeoutJobRef.element = null
        AdsLogger.logDebugIfEnabled("CoreController_FirstOpenApp onSplashAdsListener = null 1924")
        // The callback runs before it is cleared, so repeated failures invoke it at most once.
        showFailCallbackRef.element?.invoke(errorCode)
        showFailCallbackRef.element = null
        AdsLogger.logDebugIfEnabled("CoreController_FirstOpenApp onAdsShowFail code=${errorCode}")
        SDKTrackingController.customizeTracking(
            null,
            "ikshowad_track",
            "adNetwork" to "preShow",
            "adFormat" to "Open_Ad",
            "code" to "$errorCode",
            "screen" to "start"
        )
    }

    override fun onAdsShowed(priority: Int, format: String) {
        // The show callback runs once and is then cleared. The fail callback is cleared too, so a
        // later failure cannot fire it.
        showedCallbackRef.element?.invoke(priority, format)
        showedCallbackRef.element = null
        showFailCallbackRef.element = null
        AdsLogger.logDebugIfEnabled("CoreController_FirstOpenApp onAdsShowed")
        // The timeout coroutine is launched only when the global timeout flag is on.
        if (IkmSdkController.mEnableTimeOutShowOpenAd) {
            controller.mConfigUiScope.launch {
                delayedCallbackCoroutine(
                    timeoutJobRef
                )
            }
        }
    }

    companion object {
        fun cancelWaitTimer(timerWaitAds: Ref.ObjectRef<CountDownTimer?>) {
            // onFinish runs before cancel, so the timer's finish work happens at once rather than
            // at its timeout. dismissAndCancelTimer only cancels.
            timerWaitAds.element?.onFinish()
            timerWaitAds.element?.cancel()
            timerWaitAds.element = null
        }

        fun dismissAndCancelTimer(adapter: CommonAdsListenerAdapter?, timerWaitAds: Ref.ObjectRef<CountDownTimer?>) {
            // The adapter is told of the dismissal before the timer is cancelled and cleared.
            adapter?.onAdsDismiss()
            timerWaitAds.element?.cancel()
            timerWaitAds.element = null
        }
    }
}
