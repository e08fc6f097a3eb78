/*
 * Returns true when the activity's exact class is not in SdkAppManager.dataList. Subclasses never
 * match.
 */
package com.google.sdk_bmik

import android.app.Activity

class IsActivityExcluded(private val activity: Activity) {
    suspend fun isExcluded(): Boolean {
        val excludedList = SdkAppManager.dataList
        return excludedList.none { it == activity::class.java }
    }
}
