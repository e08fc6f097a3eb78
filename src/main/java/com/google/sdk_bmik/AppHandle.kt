/*
 * Tracks an on/off handle mode, held as two shared flags, and picks a small-icon resource id for
 * push notifications. setHandleEnabled keeps both flags equal and, when turning off, cancels any
 * pending reset callback on the main-thread handler, while activate raises only the active flag.
 * getNotificationIcon tries candidates in turn (the payload's icon name, the manifest meta-data
 * icon, the app icon), checks each with isUsableIcon, and ends at a bundled default.
 */
package com.google.sdk_bmik

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.AdaptiveIconDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.meltato.android.sdk.R
import com.google.firebase.messaging.NotificationParams

/**
 * Singleton object, so these flags are process-wide state seen by every caller.
 */
internal object AppHandle {

    // -------------------------------------------------------------------------
    // Internal state
    // -------------------------------------------------------------------------

    // Configuration
    private var handleEnabled: Boolean = false        // Whether handle mode is enabled
    /**
     * Can differ from handleEnabled: activate writes only this flag, while setHandleEnabled and
     * resetHandle write both.
     */
    internal var active: Boolean = false               // Whether currently in handle mode
    private var handleClass: Class<*>? = null
    var lastTime: Long = 0L

    // Threading & timeout
    val timeoutMillis = 60 * 60 * 1000L              // 60 minutes

    // Lazy main thread handler
    private val handlerLazy: Lazy<Handler?> = lazy {
        // Created on the first read of handler and bound to the main looper.
        Handler(Looper.getMainLooper())
    }
    val handler: Handler? get() = handlerLazy.value
    /**
     * Kept as one instance so that removeCallbacks can match it by identity; when it runs, it
     * calls resetHandle.
     */
    private val timeoutRunnable = Runnable { resetHandle() }
    // -------------------------------------------------------------------------
    // Configuration
    // -------------------------------------------------------------------------
    fun setHandleClass(handleClass: Class<*>?) {
        this.handleClass = handleClass
    }
    // -------------------------------------------------------------------------
    // State queries
    // -------------------------------------------------------------------------
    fun isActive(): Boolean {
        return active
    }
    /**
     * Turns handle mode fully off and cancels a pending timeoutRunnable through setHandleEnabled.
     */
    fun resetHandle() {
        setHandleEnabled(false)
        active = false
    }
    /**
     * Leaves handleEnabled unchanged, so isActive can be true while isHandleEnabled is false.
     */
    fun activate() {
        active = true
    }
    fun isHandleEnabled(): Boolean {
        return handleEnabled
    }
    fun setHandleEnabled(enabled: Boolean) {
        SdkLog.logDebugIfEnabled("AppHandle : set onHandleEnable=$enabled")
        // Only disabling cancels timeoutRunnable; enabling leaves any queued one in place.
        if (!enabled) {
            handler?.removeCallbacks(timeoutRunnable)
        }
        handleEnabled = enabled
        // Either call overwrites active with the same value, undoing an earlier activate.
        active = enabled
    }

    // -------------------------------------------------------------------------
    // Notification icon
    // -------------------------------------------------------------------------
    fun getNotificationIcon(params: NotificationParams, appContext: AdsFetcher): Int {
        val defaultIcon = R.drawable.baseline_notifications_24
        val sdk = Build.VERSION.SDK_INT
        // For example, SDK_INT 24 returns baseline_notifications_24 without reading the payload or
        // the manifest, and 25 goes on to the lookups.
        if (sdk <= 24) {
            return defaultIcon
        }
        try {
            val res = appContext.resources
            val packageName = appContext.packageName
            // Prefer explicit icon from notification (custom resource name)
            val iconName = params.getString("gcm.n.icon")
            // The name is tried as a drawable first, then as a mipmap; getIdentifier gives 0 for a
            // name it cannot find, so 0 means move to the next source.
            if (!iconName.isNullOrBlank()) {
                val drawable = res.getIdentifier(iconName, "drawable", packageName)
                if (drawable != 0 && isUsableIcon(res, drawable)) {
                    return drawable
                }
                val mipmap = res.getIdentifier(iconName, "mipmap", packageName)
                if (mipmap != 0 && isUsableIcon(res, mipmap)) {
                    return mipmap
                }
            }
            // Fetch application info, API 33+ requires ApplicationInfoFlags
            var appInfo: ApplicationInfo? = null
            // A failed lookup is swallowed; appInfo stays null and the chain falls through to the
            // default.
            try {
                if (sdk >= 33) {
                    val flags = PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    val getApplicationInfo = appContext.packageManager.getApplicationInfo(
                        appContext.packageName,
                        flags
                    )
                    appInfo = getApplicationInfo
                } else {
                    val getApplicationInfo = appContext.packageManager.getApplicationInfo(
                        appContext.packageName,
                        PackageManager.GET_META_DATA
                    )
                    appInfo = getApplicationInfo
                }
            } catch (_: Throwable) {
            }
            // Bundle.EMPTY stands in for missing meta-data, so getInt returns its fallback 0 and
            // no null check is needed.
            val meta = appInfo?.metaData ?: Bundle.EMPTY
            val metaIcon = meta.getInt(
                "com.google.firebase.messaging.default_notification_icon",
                0
            )
            // The meta-data icon wins if it is usable; otherwise the app's own icon is taken, or 0
            // when appInfo is null.
            val candidate = if (metaIcon != 0 && isUsableIcon(res, metaIcon)) metaIcon
                            else appInfo?.icon ?: 0
            // The app icon is checked here because only the meta-data branch was validated above.
            return if (candidate != 0 && isUsableIcon(res, candidate)) {
                candidate
            } else {
                defaultIcon
            }
        } catch (_: Throwable) {
            // Any failure in resource or package lookup still yields the bundled default.
            return defaultIcon
        }
    }

    // Rejects AdaptiveIconDrawable icons on API 26
    fun isUsableIcon(res: Resources, id: Int): Boolean {
        // Only API 26 loads the drawable; every other level, including 27, returns true without
        // checking.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                val d = res.getDrawable(id, null)
                if (d is AdaptiveIconDrawable) return false
            } catch (_: Resources.NotFoundException) {
                // On API 26, a resource that cannot be found counts as unusable.
                return false
            }
        }
        return true
    }
}
