/*
 * Picks a title from a string map, first under a key taken from SDKDataHolder, then under
 * "ikn_title" when that gives nothing usable. Any exception makes the result null.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder

/*
 * Resolves a title from the given values, falling back to "ikn_title"
 * */
class ResolveTitle(val values: HashMap<String, String>?) {
    fun execute(): String? = runCatching {
        var title: String? = ""
        if (values != null) {
            val key = runCatching {
                SDKDataHolder.FFun.cTtKey
            }.getOrNull()
            values[key ?: ""]?.let { v ->
                title = v
            }
        }
        // A missing, null or blank first lookup falls through to "ikn_title", which may itself be
        // null.
        if (title.isNullOrBlank()) {
            title = values?.get("ikn_title")
        }
        title
    }.getOrNull()
}
