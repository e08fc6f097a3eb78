/*
 * Returns the config value stored under the SDK's image key, falling back to the "ikn_image" entry
 * when that is blank; any exception yields null.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder

internal class ImageUrlResolver(
    private val config: HashMap<String, String>?
) {
    fun resolve(): String? {
        return runCatching {
            val defaultKey = runCatching { SDKDataHolder.FFun.cImKey }
                .getOrNull()
                .orEmpty()
            val selected = config?.get(defaultKey).orEmpty()
            selected
                .ifBlank { config?.get("ikn_image") }
        }.getOrNull()
    }
}
