package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder

/**
 * Reads the call-to-action label: the value under the button-title key the notification payload
 * stores it under. Any exception yields null.
 */
internal class CacheValueLookup(
    private val config: HashMap<String, String>?
) {
    fun lookup(): String? = runCatching {
        config?.get(SDKDataHolder.FFun.cBtTtKey)
    }.getOrNull()
}
