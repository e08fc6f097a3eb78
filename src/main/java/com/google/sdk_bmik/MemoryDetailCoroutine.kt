/*
 * Stores the activity's memory detail in the ref, and returns any thrown exception as a failed
 * Result.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.utils.IkmSdkUtils
import kotlin.jvm.internal.Ref

fun Ref.ObjectRef<Any?>.loadMemoryDetail(activity: Activity): Result<Unit> = runCatching {
    this.element = IkmSdkUtils.getMemoryDetail(activity)
}
