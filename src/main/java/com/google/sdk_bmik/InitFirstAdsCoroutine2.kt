/*
 * Suspend wrapper that passes the activity to the controller's initActionFirstAds.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController

suspend fun initFirstAdsCoroutine2(controller: SDKBaseController, activity: Activity) {
    controller.initActionFirstAds(activity)
}
