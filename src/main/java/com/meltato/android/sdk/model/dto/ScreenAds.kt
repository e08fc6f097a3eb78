/*
 * Ad screen names; OpenAdsDetails finds its in-app item by the value of IN_APP.
 */
package com.meltato.android.sdk.model.dto

enum class ScreenAds(val value: String) {
    START("start"),
    IN_APP("in_app"),
    START_CUSTOM("start_custom")
}
