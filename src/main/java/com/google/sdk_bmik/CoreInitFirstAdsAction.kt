/*
 * Picks and loads the first ad at startup: a full-screen ad when the controller prefers one and
 * the repository yields its config, otherwise the regular first ads through the controller.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.ScreenAds
import kotlinx.coroutines.delay

class CoreInitFirstAdsAction(private val manager: CoreController, private val activity: Activity) {
    suspend fun initFirstAds() {
        var retries = 0
        var fullDto = manager.getAdsRepository()?.getFullAds()
        // Waits up to four times for a full-screen ad when it should be shown first
        if (manager.firstAdsType == AdsType.FULL_AD.value) {
            while (fullDto == null) {
                if (retries >= 4) {
                    break
                }
                delay(timeMillis = 500)
                retries++
                fullDto = manager.getAdsRepository()?.getFullAds()
            }
        }
        // Without a full-ad config this falls back to the open-ad type; with one, the controller's
        // preferred type wins.
        var initAds: String? = fullDto?.let { null } ?: AdsType.OPEN_AD.value
        if (fullDto != null) initAds = manager.firstAdsType
        AdsLogger.logDebugIfEnabled("initActionFirstAds =$initAds")
        // The one-second pause runs only when no retry delay was spent.
        if (retries == 0) delay(timeMillis = 1000)
        if (initAds == AdsType.FULL_AD.value) manager.interAdsController?.loadFirstFullAds(activity, ScreenAds.START, fullDto, LoadInterstitialLogLambda, InterstitialFailLogAction)
        else manager.loadFirstAds(activity)
    }
}
