/*
 * Reads the device memory details for the activity into the shared reference; runCatching catches
 * any exception, which leaves the reference unchanged.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.app.ActivityManager
import com.meltato.android.sdk.utils.IkmSdkUtils
import kotlin.jvm.internal.Ref

class StartAppMemoryDetailCoroutine(
    private val memoryDetailRef: Ref.ObjectRef<ActivityManager.MemoryInfo?>,
    private val activity: Activity?
) {
    suspend fun load() = runCatching {
        memoryDetailRef.element = IkmSdkUtils.getMemoryDetail(activity)
    }
}
