/*
 * Runs CoreController.initActionFirstAds for the stored activity as a single suspend call.
 */
package com.google.sdk_bmik

import android.app.Activity

internal class FirstAdsInitAction(
    private val controller: CoreController,
    private val activity: Activity
) {

    suspend fun run() {
        controller.initActionFirstAds(activity)
    }
}
