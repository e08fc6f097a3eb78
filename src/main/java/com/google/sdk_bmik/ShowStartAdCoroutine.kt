/*
 * Suspending helper that asks the controller to show its first full-screen ad, passing the START
 * screen value as script name and the literal "start" as the next argument.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.ScreenAds

internal suspend fun showStartAd(
    controller: SDKBaseController,
    activity: Activity,
    listener: CommonAdsListener,
) {
    val scriptName = ScreenAds.START.value
    controller.showFullFirstAds(activity, scriptName, "start", listener)
}
