/*
 * Forwards show-related ad events to the RewardedManager's showListener, which is read at each
 * event, so whichever listener is set at that moment is used. Load, failure, impression and click
 * events are ignored. A show failure is reported with the SHOWING_FAIL code.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.SDKErrorCode

class RewardedAdsCallback(private val owner: RewardedManager) : AdsEventListener {
    override fun onAdLoaded(adsName: String, screenName: String, extra: String) {}
    override fun onAdFailed(adsName: String, screenName: String, extra: String) {}
    override fun onAdShowed(adsName: String, screenName: String, extra: String) {
        owner.showListener?.onAdShowed()
    }

    override fun onAdShowFailed(adsName: String, screenName: String, extra: String) {
        owner.showListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
    }

    override fun onAdImpression(adsName: String, screenName: String, extra: String) {}
    override fun onAdClicked(adsName: String, screenName: String, extra: String) {}
    override fun onAdDismissed(adsName: String, screenName: String, extra: String) {
        owner.showListener?.onAdsDismiss()
    }

    override fun onAdRewarded(adsName: String, screenName: String) {
        owner.showListener?.onAdsRewarded()
    }
}
