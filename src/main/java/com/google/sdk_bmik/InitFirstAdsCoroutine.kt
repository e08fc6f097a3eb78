/*
 * Suspending wrapper that runs the controller's first-ads initialization for the given activity.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController

internal suspend fun initFirstAdsCoroutine(controller: SDKBaseController, activity: Activity) {
    controller.initActionFirstAds(activity)
}
