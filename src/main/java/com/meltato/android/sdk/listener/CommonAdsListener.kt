/*
 * Ad callbacks: ready with a priority, shown, dismissed, or show failed with a code.
 */
package com.meltato.android.sdk.listener

interface CommonAdsListener {
    fun onAdReady(priority: Int)
    fun onAdsDismiss()
    fun onAdsShowed(adType: Int, adsFormat: String)
    fun onAdsShowFail(errorCode: Int)
}
