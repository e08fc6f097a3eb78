/*
 * Only subscribes the activity to topics through SdkHelper; it shows no ad itself.
 */
package com.google.sdk_bmik

import android.app.Activity

fun showPendingAdCoroutine(activity: Activity) {
    SdkHelper.subscribeTopics(activity)
}
