/*
 * Ad platforms named in ad revenue reports, with their string codes.
 */
package com.meltato.android.sdk.model.dto

enum class AdsPlatformName(val value: String) {
    AD_MOB("admob"),
    AD_MANAGER("google_ad_manager"),
    AD_MAX("applovin_max")
}
