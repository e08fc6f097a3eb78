/*
 * Relays Android activity lifecycle callbacks to Adjust and to every listener in
 * SdkAppManager.pendingItems, and records the activity through SdkAppManager.trackActivity on
 * create, resume and pause. On create it also looks for a marker pair in the intent extras. When
 * the marker is found, it turns AppHandle on and sends rate-limited tracking events. It then calls
 * SdkHelper.init with the flags given to the constructor. On destroy the activity leaves
 * SdkAppManager.activityMap.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.meltato.android.sdk.tracking.SDKTrackingController

/**
 * Passes each lifecycle event to SdkAppManager.pendingItems. A throwing item is swallowed by
 * runCatching and skips the remaining items for that event.
 */
internal class ActivityLifecycleTracker(
    private val adsEnabled: Boolean,
    private val debugMode: Boolean,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Adjust.onResume runs before the activity is recorded and before pendingItems hear of the
     * resume.
     */
    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
        SdkAppManager.trackActivity(activity)
        runCatching {
            SdkAppManager.pendingItems.forEach { it.onActivityResumed(activity) }
        }
    }

    /**
     * On pause the order is the reverse of resume: listeners hear of it first, and only then is
     * the activity recorded.
     */
    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
        runCatching {
            SdkAppManager.pendingItems.forEach { it.onActivityPaused(activity) }
        }
        SdkAppManager.trackActivity(activity)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        SdkAppManager.trackActivity(activity)
        runCatching {
            SdkAppManager.pendingItems.forEach { it.onActivityCreated(activity, bundle) }
        }

        // With no intent or no extras, intentExtras is null, so the marker test fails and only
        // SdkHelper.init below runs.
        val intentExtras = activity.intent?.extras
        if (intentExtras?.getString("ikn_fx") == "ikn_vx") {
            AppHandle.setHandleEnabled(true)
            AppHandle.active = true
            // Tracking events are sent at most once per minute.
            if (System.currentTimeMillis() - AppHandle.lastTime >= 60_000L) {
                // lastTime is set before the events go out. Example: with lastTime 0 the first
                // marked creation sends, while a second one 30,000 ms later sends nothing.
                AppHandle.lastTime = System.currentTimeMillis()
                SDKTrackingController.customizeTracking(activity, "ikn_f_tr", "act" to "op_a")
                // This event can only go out together with the first one, inside the same
                // one-minute window.
                if (intentExtras?.getString("ikn_f_atc") == "yes") {
                    SDKTrackingController.customizeTracking(activity, "ikn_f_tr", "act" to "click_nf")
                }
            }
        }

        // Runs on every activity creation, whether or not the marker matched.
        SdkHelper.init(activity, adsEnabled, debugMode)
    }

    override fun onActivityStarted(activity: Activity) {
        runCatching {
            SdkAppManager.pendingItems.forEach { it.onActivityStarted(activity) }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        runCatching {
            SdkAppManager.pendingItems.forEach {
                it.onActivitySaveInstanceState(activity, bundle)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        runCatching {
            SdkAppManager.pendingItems.forEach { it.onActivityStopped(activity) }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        runCatching {
            // Drops the entry only while it still holds this instance, so a newer instance of the
            // same class stays tracked.
            SdkAppManager.activityMap.remove(activity::class.java.name, activity)
        }
        // Listeners still hear of the destroy even if the removal above threw, since each block
        // catches on its own.
        runCatching {
            SdkAppManager.pendingItems.forEach { it.onActivityDestroyed(activity) }
        }
    }
}
