/*
 * Loads the default in-app open ad through the network controller that matches the configured
 * network, after an optional wait for the cached value. The network name from the SDK's
 * other-open-ads config picks the ad manager, AdMob or Max controller on the shared app-open
 * controller. Each is given that network's ad unit id and the "in_app" placement, and any other
 * network name loads nothing.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.AdsName
import kotlinx.coroutines.delay

class LoadDefaultOpenAdsCoroutine(
    private val openAdsController: AppOpenController
) {
    suspend operator fun invoke() {
        // Waits up to three seconds for the cached value before loading.
        if (SdkFlags.waitBeforeDefaultOpenAds) {
            var index = 0
            while (index < 3) {
                // The cache is checked again on each pass, so once a value appears the remaining
                // passes skip their delay. The loop never exits early, but those passes take no
                // time.
                if (SdkCache.cachedValue == null) {
                    delay(1000)
                }
                index += 1
            }
        }
        SdkLog.logDebugIfEnabled("AppOpenController loadDefaultOpenAds start 283")
        val adsNetwork = SDKBaseController.getInstance().getOtherOpenAds().adsNetwork
        if (adsNetwork == AdsName.AD_MANAGER.value) {
            openAdsController.adManagerController?.loadDefaultAds(
                SDKBaseController.getInstance().getOtherOpenAds()
                    .adUnitId(AdsName.AD_MANAGER.value),
                "in_app",
                null
            )
        } else if (adsNetwork == AdsName.AD_MOB.value) {
            openAdsController.adMobController?.loadDefaultAds(
                SDKBaseController.getInstance().getOtherOpenAds()
                    .adUnitId(AdsName.AD_MOB.value),
                "in_app",
                null
            )
        } else if (adsNetwork == AdsName.AD_MAX.value &&
            openAdsController.maxController != null
        ) {
            openAdsController.maxController?.loadDefaultAds(
                SDKBaseController.getInstance().getOtherOpenAds()
                    .adUnitId(AdsName.AD_MAX.value),
                "in_app",
                null,
                "from_single_default"
            )
        }
    }
}
