/*
 * Outcome of showing an open ad: shown with priority, failed, dismissed or timed out.
 */
package com.meltato.android.sdk.listener

interface ShowOpenAdsListener {
    fun onAdsShowed(priority: Int)
    fun onAdsShowFail(errorCode: Int)
    fun onAdsDismiss()
    fun onAdsShowTimeout()
}
