/*
 * Chooses which AdMob interstitial floors still need loading and passes them to the controller's
 * sequential loader under one fixed screen name.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.InterFloorAdsDto
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class CustomInAppLoadAction(
    private val adsManager: AdMobInterstitialController,
    private val activity: Activity,
    private val listener: NoOpAdLoadListener,
) : (InterFloorAdsDto?) -> Unit {

    private val screenName = "default_inter_screen"

    override fun invoke(dto: InterFloorAdsDto?) {
        // Stops early unless loading is allowed and the dto is non-null and named as AdMob.
        if (!IkmSdkUtils.checkHasLoadAds()) return
        if (dto?.adsName != AdsName.AD_MOB.value) {
            return
        }
        // Floors with priority 0 or below are dropped. highestPriority falls back to 0 when none
        // remain, so any loaded ad then ends the call.
        val inters = dto?.inters?.filterTo(ArrayList()) { it.priority > 0 }
        val highestPriority = inters?.maxOfOrNull { it.priority } ?: 0
        // Nothing to do when an ad at or above the top floor is already loaded.
        if (adsManager.loadedAds.any { it.priority >= highestPriority }) {
            return
        }

        // A floor is skipped when an ad of equal priority is already loaded, unless it is the top
        // priority. Example: floors 3, 2 and 1 with a loaded 2 give candidates 3 and 1.
        val candidates = inters?.filterTo(ArrayList()) { detail ->
            adsManager.loadedAds.none { it.priority == detail.priority && it.priority != highestPriority }
        } ?: arrayListOf()

        logDebugIfEnabled(
            "InterstitialAdMob  loadCustomInAppModeAds mode=${dto?.loadMode},size=${candidates.size}"
        )
        adsManager.loadAdsSequentially(
            activity,
            screenName,
            candidates,
            screenName,
            listener,
        )
    }
}
