/*
 * Reacts to the outcome of loading open ads for the core controller, and acts only when open ads
 * are the controller's first ad type.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class OpenAdsCallbackImpl(
    private val controller: CoreController,
) : AdsLoadCallback {
    override fun onSuccess() {
        if (controller.firstAdsType == AdsType.OPEN_AD.value) {
            // On success the common listener receives onAdReady carrying the NOT_VALID_ADS_TO_SHOW
            // code.
            controller.commonAdsListener?.onAdReady(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
        }
        logDebugIfEnabled("CoreController_ getData open ads: onAdsLoaded")
    }

    override fun onFinish(hasAds: Boolean) {
        // The failure is forwarded only when open ads come first and no ad is available.
        if (controller.firstAdsType == AdsType.OPEN_AD.value && !hasAds) {
            logDebugIfEnabled("CoreController_ onAdsShowFail 747")
            controller.onOpenAdsLoadFail()
        }
        // Logged on every finish, whatever hasAds is.
        logDebugIfEnabled("CoreController_ getData open ads: onAdsLoadFail 751,hasAds:$hasAds")
    }
}
