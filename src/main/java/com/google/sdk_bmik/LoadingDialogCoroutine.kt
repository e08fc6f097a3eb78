/*
 * Holds back an interstitial for a loading period, then closes the loading dialog and asks the
 * interstitial controller to show the ad.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.SDKDialogLoadingCallback
import com.meltato.android.sdk.model.dto.FullAdsDetails
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class LoadingDialogCoroutine(
    private val showing: Ref.BooleanRef,
    private val loaded: Ref.BooleanRef,
    private val loadingCallback: SDKDialogLoadingCallback?,
    private val controller: SDKBaseController,
    private val activity: Activity,
    private val screen: String,
    private val trackingScreen: String,
    private val adsDetails: FullAdsDetails,
    private val showAction: InterstitialAdsListener
) {
    /**
     * Timing example: if loadingTimeShowInterstitial is 1000, showing is true and loaded is false,
     * the waits are 200 ms plus 800 ms, 1000 ms in all. If the loading time is below 200, the
     * second delay is not positive, so it returns at once.
     */
    suspend fun showLoading() {
        val loadingTime = IkmSdkController.loadingTimeShowInterstitial
        AdsLogger.logDebugIfEnabled("CoreController_ showFullAds showLoading delay:$loadingTime")
        if (showing.element) {
            delay(200L)
        }
        if (!loaded.element) {
            delay(loadingTime - 200)
        }
        AdsLogger.logDebugIfEnabled("CoreController_ showFullAds showLoading stop")
        // runCatching returns a non-null Result, so the elvis branch runs only when there is no
        // callback. An exception from onClose is swallowed and the ad is still shown.
        loadingCallback?.let {
            runCatching {
                it.onClose()
            }
        } ?: controller.closeDialogLoading()
        // Nothing is shown when interAdsController is null.
        controller.interAdsController?.showFullAds(
            activity, screen, trackingScreen, adsDetails, showAction
        )
    }
}
