package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CustomSDKRewardedAdsListener
import com.meltato.android.sdk.listener.IkmLoadRewardAdListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.SDKErrorCode

/**
 * Reports rewarded events under the constructor's adUnit as AdMob; load events go to the load
 * listener.
 */
class RewardAdsEventAdapter(
    private val controller: RewardedManager,
    private val adUnit: String,
    private val listener: IkmLoadRewardAdListener?
) : AdsEventListener {

    override fun onLoaded(param: String, typeAds: String, trackingScreen: String) {
        controller.reporter.onLoaded(adUnit, AdsName.AD_MOB.value, trackingScreen)
        listener?.onAdsLoaded()
    }

    override fun onDismissed(param: String, typeAds: String, trackingScreen: String) {
        controller.reporter.onDismissed(adUnit, AdsName.AD_MOB.value, trackingScreen)
        // Read when the event fires, so whichever show listener is current at that moment receives
        // it.
        val showListener: CustomSDKRewardedAdsListener? = controller.showListener
        showListener?.onAdsDismiss()
    }

    override fun onLoadFailed(param: String, typeAds: String, trackingScreen: String) {
        controller.reporter.onLoadFailed(adUnit, AdsName.AD_MOB.value, trackingScreen)
        listener?.onAdsLoadFail(SDKErrorCode.LOAD_ADS_ERROR.code)
    }

    override fun onShowFailed(param: String, typeAds: String, trackingScreen: String) {
        controller.reporter.onShowFailed(adUnit, AdsName.AD_MOB.value, trackingScreen)
        val showListener: CustomSDKRewardedAdsListener? = controller.showListener
        showListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
    }

    // ignoring onAdEvent
    override fun onAdEvent(param: String, typeAds: String, trackingScreen: String) {
    }
}
