package com.meltato.android.sdk.listener

interface CommonAdsListener {
    fun onAdReady(priority: Int)
    fun onAdsDismiss()
    fun onAdsShowed(priority: Int, format: String)
    fun onAdsShowFail(errorCode: Int)
}
