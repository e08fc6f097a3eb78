/*
 * Ad types by string code; full and interstitial are separate constants, as are reward and
 * reward-interstitial.
 */
package com.meltato.android.sdk.model.dto

enum class AdsType(val value: String) {
    NATIVE_AD("native"),
    BANNER_AD("banner"),
    OPEN_AD("open"),
    FULL_AD("full"),
    INTERSTITIAL_AD("interstitial"),
    REWARD_AD("reward"),
    NATIVE_BANNER_AD("native_banner"),
    REWARD_INTERSTITIAL_AD("reward_interstitial")
}
