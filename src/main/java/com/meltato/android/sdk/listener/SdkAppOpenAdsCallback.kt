/*
 * Callbacks for an app-open ad: loading, dismissed, show failed, timed out, or completed.
 */
package com.meltato.android.sdk.listener

interface SdkAppOpenAdsCallback {
    fun onAdLoading()
    fun onAdDismiss()
    fun onShowAdFail()
    fun onAdsShowTimeout()
    fun onShowAdComplete()
}
