/*
 * Reports whether a rewarded ad finished loading, or failed with an error code.
 */
package com.meltato.android.sdk.listener

interface IkmLoadRewardAdListener {
    fun onAdsLoaded()
    fun onAdsLoadFail(errorCode: Int)
}
