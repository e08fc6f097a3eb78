/*
 * Decides which Ad Manager interstitial floors still need loading and hands them to the
 * controller's sequential fetch. It runs only when ads may load and the DTO names AD_MANAGER, and
 * it stops early when an already loaded ad reaches the top floor priority.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.InterFloorAdsDto
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class InterFloorAdsHandler(
    private val loader: InterstitialAdController,
    private val activity: Activity,
    private val callback: EmptyAdLoadListener
) : (InterFloorAdsDto?) -> Unit {

    private val screenName = "default_inter_screen"

    fun handleInterFloorAds(interFloorAdsDto: InterFloorAdsDto?) {
            if (!IkmSdkUtils.checkHasLoadAds()) return
            if (interFloorAdsDto?.adsName == AdsName.AD_MANAGER.value) {
            val inters = interFloorAdsDto?.inters
                ?.filter { it.priority > 0 }
                ?: emptyList()
                // With no positive priorities the trigger is 0, so any loaded ad stops the load;
                // e.g. floors [1,3] with loaded [2] give trigger 3 and continue.
                val triggerPriority = inters.maxOfOrNull { it.priority } ?: 0
                val hasHigherPriority = loader.loadedAds.any { loadedAds ->
                    loadedAds.priority >= triggerPriority
                }
                if (hasHigherPriority) return

                // Drops floors whose priority already has a loaded ad; e.g. floors [1,3] with
                // loaded [1] leave only [3] to fetch.
                val sizeLoading = inters.filter { detail ->
                    loader.loadedAds.none { loadedAds ->
                        loadedAds.priority == detail.priority &&
                            loadedAds.priority != triggerPriority
                    }
                }
                logDebugIfEnabled("InterstitialAdGam  loadCustomInAppModeAds mode=${interFloorAdsDto?.loadMode},size=${sizeLoading.size}")
            loader.fetchAdsSequential(
                activity,
                screenName,
                ArrayList(sizeLoading),
                screenName,
                callback
            )
        }
    }

    override fun invoke(interFloorAdsDto: InterFloorAdsDto?) {
        handleInterFloorAds(interFloorAdsDto)
    }
}
