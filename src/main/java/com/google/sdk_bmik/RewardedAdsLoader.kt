/*
 * Reads rewarded ad details through the ads repository's commonFileDao.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.RewardedAdsDetails

class RewardedAdsLoader(
    private val adsRepository: AdsRepository
) {

    fun loadRewardedAds(): ArrayList<RewardedAdsDetails> {
        // Cast, not copied: callers share the DAO's list.
        return adsRepository.commonFileDao.getRewardedAds() as ArrayList<RewardedAdsDetails>
    }
}
