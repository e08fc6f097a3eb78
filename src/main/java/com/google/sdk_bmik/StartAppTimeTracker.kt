/*
 * Measures the time since startTime and collects available memory on the Default dispatcher. It
 * then sends one START_APP_TIME tracking event with priority, format, network type and the
 * remote-data flag. A failure while reading the preference or sending the event is caught and
 * dropped.
 */
package com.google.sdk_bmik

import android.app.ActivityManager
import android.app.Activity
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.model.dto.TrackingEventName
import com.meltato.android.sdk.tracking.SDKTrackingController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StartAppTimeTracker(
    private val startTime: Long,
    private val activity: Activity?,
    private val priority: Int,
    private val formatAd: String,
    private val controller: SDKBaseController
) {
    suspend fun run() {
        val memInfoRef = Ref.ObjectRef<ActivityManager.MemoryInfo?>()
        // The duration is taken before the memory lookup, so the lookup's own time is excluded;
        // for example, a startTime of 1000 and a current time of 1800 give 800.
        val duration = System.currentTimeMillis() - startTime
        withContext(Dispatchers.Default) {
            // The loader fills memInfoRef; if it stays null, the event reports current_ram as 0.
            StartAppMemoryDetailCoroutine(memInfoRef, activity).load()
        }
        val ltRemote = try {
            getStringPref(
                "last_time_get_remote_config_pf",
                ""
            )
        } catch (e: Throwable) {
            ""
        }
        try {
            val networkType = SdkAppManager.networkType
            SDKTrackingController.trackingAllApp(
                context = activity,
                eventName = TrackingEventName.START_APP_TIME.value,
                "ads_time" to duration.toString(),
                "network_type" to networkType?.networkType,
                "ads_priority" to priority.toString(),
                "action_ads" to StatusAdsResult.SHOWED.value,
                "format_ad" to formatAd,
                "current_ram" to (memInfoRef.element?.availMem ?: 0L).toString(),
                "lt_remote" to ltRemote,
                "first_ad_from_remote" to controller.mDataFromRemote.toString()
            )
        } catch (e: Throwable) {
        }
    }
}
