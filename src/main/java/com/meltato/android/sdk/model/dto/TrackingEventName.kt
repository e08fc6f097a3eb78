/*
 * Names of analytics events, each with the string sent as the event name.
 */
package com.meltato.android.sdk.model.dto

enum class TrackingEventName(val value: String) {
    START_APP_TIME("start_app_time"),
    AD_TRACK("ad_track"),
    SDK_VERSION("sdk_version"),
    PURCHASE_SDK_EVENT("purchase_sdk_event"),
    FLOW_START("flow_start"),
    FLOW_IN_APP("flow_in_app")
}
