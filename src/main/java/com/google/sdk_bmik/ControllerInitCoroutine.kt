/*
 * A suspending wrapper that runs the controller's initWithActivity for one activity; it must be
 * called from a coroutine.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController

internal class ControllerInitCoroutine(
    private val controller: SDKBaseController,
    private val activity: Activity
) {
    suspend fun start() {
        controller.initWithActivity(activity)
    }
}
