/*
 * Translates generic ad events for one rewarded AdMob unit into reporter calls and listener
 * callbacks. Each handler ignores its param and typeAds arguments and reports to the controller's
 * reporter with the fixed ad unit and the AdMob name. It then notifies a listener: load outcomes
 * go to the load listener passed in here, while dismissal and show failure go to the controller's
 * show listener.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CustomSDKRewardedAdsListener
import com.meltato.android.sdk.listener.IkmLoadRewardAdListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.SDKErrorCode

class RewardAdsEventAdapter(
    private val controller: RewardedManager,
    private val adUnit: String,
    private val listener: IkmLoadRewardAdListener?
) : AdsEventListener {

    override fun onAdLoaded(param: String, typeAds: String, trackingScreen: String) {
        controller.reporter.onAdLoaded(adUnit, AdsName.AD_MOB.value, trackingScreen)
        listener?.onAdsLoaded()
    }

    override fun onAdDismissed(param: String, typeAds: String, trackingScreen: String) {
        controller.reporter.onAdDismissed(adUnit, AdsName.AD_MOB.value, trackingScreen)
        // The show listener is read from the controller when the event arrives, so it is whichever
        // listener is set at that moment.
        val showListener: CustomSDKRewardedAdsListener? = controller.showListener
        showListener?.onAdsDismiss()
    }

    override fun onAdFailed(param: String, typeAds: String, trackingScreen: String) {
        controller.reporter.onAdFailed(adUnit, AdsName.AD_MOB.value, trackingScreen)
        listener?.onAdsLoadFail(SDKErrorCode.LOAD_ADS_ERROR.code)
    }

    override fun onAdShowFailed(param: String, typeAds: String, trackingScreen: String) {
        controller.reporter.onAdShowFailed(adUnit, AdsName.AD_MOB.value, trackingScreen)
        val showListener: CustomSDKRewardedAdsListener? = controller.showListener
        showListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
    }

    // ignoring onAdEvent
    override fun onAdShowed(param: String, typeAds: String, trackingScreen: String) {
    }
}
