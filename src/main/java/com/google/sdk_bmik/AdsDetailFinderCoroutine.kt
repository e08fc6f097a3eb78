/*
 * Checks the ads repository for a configuration matching an ad type and screen name. It returns
 * false when there is no repository or the type is not handled.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.AdsType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Resolves to true when an ad configuration of the given type exists for the screen.
class AdsDetailFinderCoroutine(
    val adsType: AdsType,
    val controller: SDKBaseController,
    val screenName: String
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return when (adsType) {
            AdsType.FULL_AD -> controller.getAdsRepository()?.getFullAds()?.fullAdsDetails?.find { it.screenName == screenName }
            // Rewarded configurations are loaded through RewardedAdsLoader on the IO dispatcher;
            // no other branch switches threads.
            AdsType.REWARD_AD -> controller.getAdsRepository()?.let { repository ->
                withContext(Dispatchers.IO) { RewardedAdsLoader(repository).loadRewardedAds() }
            }?.find { it.screenName == screenName }
            // The three banner-like types share one query and are told apart by matching
            // bannerAdsType against the type's value.
            AdsType.NATIVE_AD, AdsType.NATIVE_BANNER_AD, AdsType.BANNER_AD -> controller.getAdsRepository()?.queryBannerAds()?.find { 
                it.bannerAdsType == adsType.value && it.screenName == screenName 
            }
            else -> null
        } != null
    }
}
