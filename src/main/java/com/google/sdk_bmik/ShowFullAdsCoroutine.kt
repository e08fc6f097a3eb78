/*
 * Decides whether an interstitial for a screen may be shown, then shows it directly or behind a
 * loading dialog. It looks up the ad's stored details and rejects the show when the ad is missing,
 * disabled or not due by its show interval. Every rejection reports a code to the listener, a
 * tracking event and the controller. On an accepted show it either hands off to the interstitial
 * controller or launches a loading coroutine on the main dispatcher.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.listener.SDKDialogLoadingCallback
import com.meltato.android.sdk.model.dto.FullAdsDetails
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.tracking.SDKTrackingController
import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShowFullAdsCoroutine(
    private val controller: SDKBaseController,
    private val adsId: String,
    private val listener: CommonAdsListenerAdapter?,
    private val screenName: String,
    private val showLoading: Boolean,
    private val loadingRef: Ref.BooleanRef,
    private val loadingCallback: SDKDialogLoadingCallback,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        // Falls back to the suspending lookup when the direct one throws.
        val cachedAd: FullAdsDetails? = try {
            controller.getAdsRepository()?.findFullAdsDetails(adsId)
        } catch (e: Exception) {
            try {
                controller.getAdsRepository()?.loadFullAdsDetails(adsId)
            } catch (e: Exception) {
                null
            }
        }

        var errorCode: Int
        // A missing or disabled ad skips to the failure path below.
        if (cachedAd != null && cachedAd.enableAds) {
            // A fresh count of 0 is bumped to 1, so the first call is tested as count 1.
            if (cachedAd.displayTimeCount == 0) {
                cachedAd.displayTimeCount++
            }
            // Only every nextTimeShow-th call may show; the first call may pass once when firstTimeShow is 1.
            var shouldRejectByInterval = (cachedAd.displayTimeCount) % (cachedAd.nextTimeShow) != 0
            // Example with nextTimeShow 3 and firstTimeShow 1. Call one has count 1, which is
            // rejected by the interval, but the first-time pass lets it show and clears the flag.
            // Calls two and three are rejected while the count rises to 3. Call four shows,
            // because 3 % 3 is 0. A nextTimeShow of 0 makes the modulo throw ArithmeticException.
            if (
                shouldRejectByInterval &&
                cachedAd.displayTimeCount == 1 &&
                cachedAd.firstTimeShow == 1
            ) {
                cachedAd.firstTimeShow = 0
                shouldRejectByInterval = false
            } else {
                // The count only grows here, so a first-time pass leaves it unchanged.
                cachedAd.displayTimeCount++
            }
            SdkLog.logDebugIfEnabled(
                "CoreController_ showFullAds show time count,first=${cachedAd.firstTimeShow}," +
                    "displayTimeCount=${cachedAd.displayTimeCount},next=${cachedAd.nextTimeShow}"
            )
            // A rejection tells the controller, the listener and tracking, then returns before
            // anything is shown.
            if (shouldRejectByInterval) {
                controller.onShowFullAdsFailed()
                listener?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
                SDKTrackingController.customizeTracking(
                    null,
                    "ikshowad_track",
                    Pair("adNetwork", "preShow"),
                    Pair("adFormat", "Interstitial"),
                    Pair(
                        "code",
                        SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code.toString()
                    ),
                    Pair("screen", screenName)
                )
                return
            }

            if (showLoading) {
                SdkLog.logDebugIfEnabled("CoreController_ showFullAds showLoading pre start")
                val isAdReady = Ref.BooleanRef()
                // The dialog is opened only when loadingRef is set, and its callback marks
                // isAdReady for the loading coroutine.
                if (loadingRef.element) {
                    SdkLog.logDebugIfEnabled("CoreController_ showFullAds showLoading start")
                    controller.showDialogLoading(loadingCallback) {
                        isAdReady.element = true
                    }
                }

                val timeoutAction = Ref.ObjectRef<(() -> Unit)?>()
                // When the flag is off, the timeout action stays null.
                if (IkmSdkController.mEnableTimeOutShowOpenAd) {
                    timeoutAction.element = AdsShowTimeoutLambda(listener)
                }
                val fullAdsListener = InterstitialAdsListener(
                    loadingCallback,
                    controller,
                    listener,
                    timeoutAction,
                    screenName
                )
                // The loading flow runs in the controller's UI scope, so invoke returns without
                // waiting for the ad to show.
                controller.mConfigUiScope.launch(Dispatchers.Main) {
                    LoadingDialogCoroutine(
                        loadingRef,
                        isAdReady,
                        loadingCallback,
                        controller,
                        activity,
                        adsId,
                        screenName,
                        cachedAd,
                        fullAdsListener
                    ).showLoading()
                }
            } else {
                // Without a loading dialog the ad is shown directly. If there is no interstitial
                // controller, nothing is shown and no failure is reported.
                controller.interAdsController?.showFullAds(
                    activity,
                    adsId,
                    screenName,
                    cachedAd,
                    listener
                )
            }
            return
        } else {
            // The code defaults to NO_SCREEN_ID_AD for a missing ad and becomes DISABLE_SHOW when
            // the ad exists but is disabled.
            errorCode = SDKErrorCode.NO_SCREEN_ID_AD.code
            if (cachedAd == null) {
                SDKErrorCode.NO_SCREEN_ID_AD.code
            } else {
                if (cachedAd.enableAds.not()) {
                    errorCode = SDKErrorCode.DISABLE_SHOW.code
                }
            }
        }
        // Failure goes to the listener first, then tracking and the log, then the controller.
        listener?.onAdsShowFail(errorCode)
        SDKTrackingController.customizeTracking(
            null,
            "ikshowad_track",
            Pair("adNetwork", "preShow"),
            Pair("adFormat", "Interstitial"),
            Pair("code", errorCode.toString()),
            Pair("screen", screenName)
        )
        SdkLog.logDebugIfEnabled(
            "CoreController_ showFullAds item ads valid $adsId ,errorCode=$errorCode"
        )
        controller.onShowFullAdsFailed()
    }
}
