package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsScriptName

class CustomNativeAdsTracker(
    screen: String,
    actionType: ActionAdsName,
    adsName: String,
    scriptName: AdsScriptName
) : BaseAdsEventTracker(screen, actionType, adsName, scriptName) {

    /**
     * Both overrides only delegate to BaseAdsEventTracker, so tracking behaves exactly as in the base
     * class.
     */
    override fun trackShowed(isShowedAds: Boolean) {
        super.trackShowed(isShowedAds)
    }

    override fun trackShowFail(isShowAds: Boolean) {
        super.trackShowFail(isShowAds)
    }
}
