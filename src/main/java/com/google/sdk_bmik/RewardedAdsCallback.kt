package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.SDKErrorCode

/**
 * Maps tracking events onto the owner's show listener. Only showed, show-fail, dismissed and
 * rewarded are forwarded; the rest do nothing.
 */
class RewardedAdsCallback(private val owner: RewardedManager) : AdEventTracker {
    override fun trackLoaded(adsName: String, screenName: String, extra: String?) {}
    override fun trackLoadFail(adsName: String, screenName: String, extra: String?) {}
    override fun trackShowed(adsName: String, screenName: String, extra: String?) {
        owner.showListener?.onAdShowed()
    }

    override fun trackShowFail(adsName: String, screenName: String, extra: String?) {
        // A show failure is always reported with the SHOWING_FAIL code, whatever the cause. The
        // listener is read per event, so a null one drops it.
        owner.showListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
    }

    override fun trackImpression(adsName: String, screenName: String, extra: String?) {}
    override fun trackClicked(adsName: String, screenName: String, extra: String?) {}
    override fun trackDismissed(adsName: String, screenName: String, extra: String?) {
        owner.showListener?.onAdsDismiss()
    }

    override fun trackRewarded(adsName: String, screenName: String) {
        owner.showListener?.onAdsRewarded()
    }
}
