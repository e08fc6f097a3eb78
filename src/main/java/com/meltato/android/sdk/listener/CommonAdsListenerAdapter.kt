package com.meltato.android.sdk.listener

open class CommonAdsListenerAdapter : CommonAdsListener {
    override fun onAdReady(priority: Int) {}
    override fun onAdsDismiss() {}
    override fun onAdsShowed(priority: Int, format: String) {}
    override fun onAdsShowFail(errorCode: Int) {}
    open fun onAdsShowTimeout() {}
}
