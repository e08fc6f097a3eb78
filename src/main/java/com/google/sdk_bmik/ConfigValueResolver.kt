/*
 * Picks a text value from a config map: the entry under the SDK's current key, or the "ikn_des"
 * entry when that value is blank. Any failure gives null.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder

internal class ConfigValueResolver(
    private val configMap: HashMap<String, String>?,
) {
    fun resolveConfigValue(): String? {
        return runCatching {
            var configText = ""
            if (configMap != null) {
                val configKey = runCatching { SDKDataHolder.FFun.cBdKey }.getOrNull()
                // A null key is looked up as the empty string.
                configText = configMap[configKey ?: ""] ?: ""
            }
            if (configText.isBlank()) {
                configMap?.get("ikn_des")
            } else {
                configText
            }
        }.getOrNull()
    }
}
