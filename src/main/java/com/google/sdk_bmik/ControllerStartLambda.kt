/*
 * Wraps SDKBaseController.startWithActivity for one activity as a suspend coroutine block,
 * ignoring the scope argument.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController
import kotlinx.coroutines.CoroutineScope

class ControllerStartLambda(private val controller: SDKBaseController, private val activity: Activity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.startWithActivity(activity)
    }
}
