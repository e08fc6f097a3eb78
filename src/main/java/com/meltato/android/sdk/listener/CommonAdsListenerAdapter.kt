/*
 * Empty implementation of CommonAdsListener so subclasses override only what they need, plus an
 * overridable show-timeout hook.
 */
package com.meltato.android.sdk.listener

open class CommonAdsListenerAdapter : CommonAdsListener {
    override fun onAdReady(priority: Int) {}
    override fun onAdsDismiss() {}
    override fun onAdsShowed(adType: Int, adsFormat: String) {}
    override fun onAdsShowFail(errorCode: Int) {}
    open fun onAdsShowTimeout() {}
}
