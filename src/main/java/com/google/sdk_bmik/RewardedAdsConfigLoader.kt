/*
 * Reads the rewarded_ads_config remote-config string, parses it into a list of RewardedAdsDetails
 * and stores the list in the ads repository.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.google.gson.reflect.TypeToken
import com.meltato.android.sdk.model.dto.RewardedAdsDetails

class RewardedAdsConfigLoader(private val adsManager: CoreController) {
    suspend fun run() {
        try {
            // A missing remote config gives an empty string. A parse that throws or returns
            // something other than a list becomes an empty list.
            val json = adsManager.mRemoteConfig?.getString("rewarded_ads_config") ?: ""
            val listAdsRewarded = try {
                SDKDataHolder.getObject(
                    json,
                    object : TypeToken<ArrayList<RewardedAdsDetails>>() {}.type
                ) as? ArrayList<RewardedAdsDetails> ?: ArrayList()
            } catch (e: Exception) {
                ArrayList<RewardedAdsDetails>()
            }
            // Only a non-empty list reaches insertRewardedAds; an empty one stores nothing.
            if (listAdsRewarded.isNotEmpty()) {
                adsManager.getAdsRepository()?.insertRewardedAds(listAdsRewarded)
            }
        } catch (e: Throwable) {
            // Failures are ignored
        }
    }
}
