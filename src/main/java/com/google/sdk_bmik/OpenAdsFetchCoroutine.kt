package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController

class OpenAdsFetchCoroutine(
    private val controller: SDKBaseController,
    private val adsPlacement: String,
) {
    /** Requests the open ads from the controller. */
    fun fetch() {
        // The action gets the same controller and placement that this fetch was built with.
        controller.getOpenAds(OpenAdsCoroutineAction(controller, adsPlacement))
    }
}
