/*
 * Reports how long app start took, together with free memory, network type, the last remote config
 * fetch time and whether the first ad data came from remote. The elapsed time is fixed before any
 * other work and memory is read on a background dispatcher. Failures in the pref read or in the
 * tracking call are swallowed.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.model.dto.TrackingEventName
import com.meltato.android.sdk.tracking.SDKTrackingController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun trackStartAppTime(
    startTime: Long,
    activity: Activity?,
    baseController: SDKBaseController
) {
    var memoryInfo: ActivityManager.MemoryInfo? = null
    // Computed first so the memory lookup isn't counted: startTime 1000 and now 3500 gives "2500".
    val startAppTime = System.currentTimeMillis() - startTime
    // Memory info is read off the main thread
    withContext(Dispatchers.Default) {
        // With no activity or no ActivityManager, getMemoryInfo isn't called and the fresh
        // MemoryInfo is reported as is.
        memoryInfo = ActivityManager.MemoryInfo().also {
            (activity?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(it)
        }
    }
    val lastTimeGetRemoteConfig = runCatching {
        getStringPref(
            "last_time_get_remote_config_pf",
            ""
        )
    }.getOrDefault("")
    runCatching {
        val networktype = SdkAppManager.networkType
        SDKTrackingController.trackingAllApp(
            activity,
            TrackingEventName.START_APP_TIME.value,
            "ads_time" to startAppTime.toString(),
            "network_type" to networktype?.networkType,
            "action_ads" to StatusAdsResult.SHOW_FAIL.value,
            "current_ram" to (memoryInfo?.availMem ?: 0L).toString(),
            "lt_remote" to lastTimeGetRemoteConfig,
            "first_ad_from_remote" to baseController.mDataFromRemote.toString()
        )
    }
}
