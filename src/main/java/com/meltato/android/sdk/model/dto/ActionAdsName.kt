/*
 * Ad kinds reported by the tracking calls; each constant carries its lower-case string code.
 */
package com.meltato.android.sdk.model.dto

enum class ActionAdsName(val value: String) {
    OPEN("open"),
    REWARDED("rewarded"),
    NATIVE("native"),
    FULL("full"),
    BANNER("banner"),
    REWARDED_INTERSTITIAL("rewarded_interstitial"),
    NATIVE_BANNER("native_banner")
}
