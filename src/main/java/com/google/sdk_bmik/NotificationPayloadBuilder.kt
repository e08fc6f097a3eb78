/*
 * Turns a push message bundle into a string map for showing a notification, or returns null when
 * the bundle's flag says to skip it. Title, body and image go under fixed ikn_ keys. Further keys
 * come from SDKDataHolder.FFun and are copied under their own names.
 */
package com.google.sdk_bmik

import android.os.Bundle
import com.meltato.android.sdk.core.SDKDataHolder
import kotlinx.coroutines.CoroutineScope

fun buildNotificationPayload(
    scope: CoroutineScope,
    bundle: Bundle
): HashMap<String, String>? {
    val ffun = SDKDataHolder.FFun
    // Reading the flag key is guarded, so a failure gives an empty key instead of ending the
    // build.
    val cFlagValue = runCatching { ffun.cFlag }.getOrNull() ?: ""
    val key = bundle.getString(cFlagValue, "").lowercase()
    // Skip building the payload when the flag value carried in the bundle is set.
    if (ffun.parseBoolean(key, false)) {
        return null
    }

    val body = bundle.getString("gcm.notification.body", "")
    val title = if (bundle.containsKey("gcm.notification.title")) {
        bundle.getString("gcm.notification.title", "")
    } else {
        ""
    }
    val image = if (bundle.containsKey("gcm.notification.image")) {
        bundle.getString("gcm.notification.image", "")
    } else {
        ""
    }

    // Each runCatching block stops at its first failing put and keeps the entries written before
    // it. A failure in the first block does not stop the second.
    val data = HashMap<String, String>().apply {
        put("ikn_title", title)
        put("ikn_des", body)
        put("ikn_image", image)
        runCatching {
            put(ffun.getPrimaryDataKey(), bundle.getString(ffun.getPrimaryDataKey(), ""))
            put(ffun.getSecondaryDataKey(), bundle.getString(ffun.getSecondaryDataKey(), ""))
            put("ikn_f_fr", bundle.getString("from", ""))
            put(ffun.getExtraDataKey(), bundle.getString(ffun.getExtraDataKey(), ""))
            put(ffun.getPrimaryLinkKey(), bundle.getString(ffun.getPrimaryLinkKey(), ""))
            put(ffun.getSecondaryLinkKey(), bundle.getString(ffun.getSecondaryLinkKey(), ""))
            // The sent time is stored as the decimal string of the long, which is "0" when absent.
            put("ikn_f_ti", bundle.getLong("google.sent_time", 0L).toString())
        }
        runCatching {
            // Each key read falls back to the same empty string, so several failed reads share one
            // map entry and later puts overwrite earlier ones.
            val btTtKey = runCatching { ffun.cBtTtKey }.getOrNull() ?: ""
            put(btTtKey, bundle.getString(btTtKey, ""))
            val btClKey = runCatching { ffun.cBtClKey }.getOrNull() ?: ""
            put(btClKey, bundle.getString(btClKey, ""))
            val bgClKey = runCatching { ffun.cBgClKey }.getOrNull() ?: ""
            put(bgClKey, bundle.getString(bgClKey, ""))
            val tClKey = runCatching { ffun.cTClKey }.getOrNull() ?: ""
            put(tClKey, bundle.getString(tClKey, ""))
            val tTKey = runCatching { ffun.cTtKey }.getOrNull() ?: ""
            put(tTKey, bundle.getString(tTKey, ""))
            val bdKey = runCatching { ffun.cBdKey }.getOrNull() ?: ""
            put(bdKey, bundle.getString(bdKey, ""))
            val imKey = runCatching { ffun.cImKey }.getOrNull() ?: ""
            put(imKey, bundle.getString(imKey, ""))
        }
    }

    return data
}
