/*
 * Reads a remote-config value once as text, as a boolean and as a number. A failed conversion
 * gives false or 0.0.
 */
package com.meltato.android.sdk.model.dto

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

class SdkRemoteConfigDto(value: FirebaseRemoteConfigValue) {
    val string: String = value.asString()
    val boolean: Boolean = runCatching { value.asBoolean() }.getOrDefault(false)
    val double: Double = runCatching { value.asDouble() }.getOrDefault(0.0)
}
