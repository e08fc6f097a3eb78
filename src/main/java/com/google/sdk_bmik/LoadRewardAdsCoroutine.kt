/*
 * Loads rewarded-ad details from the ads repository on the IO dispatcher and hands them to the
 * reward ads controller for the given activity and screen.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.IkmLoadRewardAdListener
import com.meltato.android.sdk.model.dto.RewardedAdsDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadRewardAds(
    sdkBaseController: SDKBaseController,
    activity: Activity,
    screenName: String,
    iKMRewardAdListener: IkmLoadRewardAdListener
) {
    val resultAds = arrayListOf<RewardedAdsDetails>()
    val listRewardAds = sdkBaseController.getAdsRepository()?.run {
        return@run withContext(Dispatchers.IO) {
            RewardedAdsLoader(this@run).loadRewardedAds()
        }
    }
    // A missing repository yields an empty list, but loadRewardedAdsList is still called with it.
    resultAds.addAll(listRewardAds ?: emptyList())
    sdkBaseController
        .getRewardAdsController()
        ?.loadRewardedAdsList(
            activity,
            screenName,
            resultAds,
            screenName,
            iKMRewardAdListener
        )
}
