package com.google.sdk_bmik

import android.app.Activity
import kotlinx.coroutines.delay

/**
 * Waits at most 400 ms in total, then returns the last non-null value in activityMap, or null if
 * there is none or reading fails.
 */
internal suspend fun fetchCurrentActivity(): Activity? {
    // Wait up to twice while an ads activity is still present.
    if (DeviceUtils.containsAdsActivity()) {
        delay(200)
    }
    if (DeviceUtils.containsAdsActivity()) {
        delay(200)
    }
    return runCatching {
        SdkAppManager.activityMap.filterValues { it != null }.values.lastOrNull()
    }.getOrNull()
}
