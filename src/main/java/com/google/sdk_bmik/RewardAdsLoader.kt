/*
 * Reads the rewarded ads list from the repository on the IO dispatcher, then hands it to the
 * reward ads controller for the given screen. A missing repository yields an empty list, and a
 * missing controller skips the load.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.meltato.android.sdk.model.dto.RewardedAdsDetails

suspend fun loadRewardAds(
    controller: SDKBaseController,
    activity: Activity,
    screenName: String
) {
    val rewardAdList = arrayListOf<RewardedAdsDetails>()
    rewardAdList.addAll(
        controller.getAdsRepository()?.let { withContext(Dispatchers.IO) { it.loadRewardedAdsList() } } ?: emptyList()
    )
    controller.getRewardAdsController()?.loadRewardedAdsList(
        activity = activity,
        screen = screenName,
        rewardedAdsList = rewardAdList,
        trackingScreen = screenName,
        null
    )
}
