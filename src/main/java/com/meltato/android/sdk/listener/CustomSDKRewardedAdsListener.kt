/*
 * Callbacks for a rewarded ad: shown, dismissed, reward granted, or show failure code.
 */
package com.meltato.android.sdk.listener

interface CustomSDKRewardedAdsListener {
    fun onAdShowed()
    fun onAdsDismiss()
    fun onAdsRewarded()
    fun onAdsShowFail(errorCode: Int)
}
