/*
 * Open class with empty load, load-failure and click hooks; override only those needed.
 */
package com.meltato.android.sdk.listener

open class CustomSDKAdsListenerAdapter {
    open fun onAdsLoaded() {}
    open fun onAdsLoadFail() {}
    open fun onAdClick() {}
}
