/*
 * Whether a tracked ad event came from showing an ad or from loading one.
 */
package com.meltato.android.sdk.model.dto

enum class ActionWithAds(val value: String) {
    SHOW_ADS("show_ads"),
    LOAD_ADS("load_ads")
}
