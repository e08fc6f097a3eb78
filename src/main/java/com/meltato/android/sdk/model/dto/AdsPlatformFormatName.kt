/*
 * Ad format codes passed with each ad revenue report.
 */
package com.meltato.android.sdk.model.dto

enum class AdsPlatformFormatName(val value: String) {
    NATIVE("native"),
    OPEN_AD("app_open"),
    INTERSTITIAL("interstitial"),
    BANNER("banner"),
    REWARDED_VIDEO("rewarded_video")
}
