/*
 * Wraps a call to the controller's initActionFirstAds for one activity so the call can be passed
 * around and run later.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController

class InitFirstAdsAction(
    private val controller: SDKBaseController,
    private val activity: Activity
) {

    fun run() {
        controller.initActionFirstAds(activity)
    }
}
