/*
 * Checks on Dispatchers.Default whether an app-update dialog should appear. Back on the caller's
 * context, it shows the dialog through SdkAppManager unless another ad is showing. The optional
 * callback then receives the check result.
 */
package com.google.sdk_bmik

import android.app.Activity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowAdCoroutine(
    private val adsManager: CoreController,
    private val activity: Activity,
    private val callback: ((Boolean) -> Unit)?
) {
    suspend fun run() {
        val isShowUpdate = Ref.BooleanRef()
        val updateContentRef = Ref.ObjectRef<String>().apply { element = "" }

        // Perform checks in background thread
        val canShowUpdate = withContext(Dispatchers.Default) {
            // Both refs go to the task to write into; they start as false and an empty string.
            CheckUpdateAppTask(adsManager, updateContentRef, isShowUpdate).checkUpdateApp()
        }

        if (canShowUpdate && !adsManager.isAnOtherAdsShowing()) {
            SdkAppManager.showUpdateDialog(activity, isShowUpdate.element, updateContentRef.element)
        }

        // The callback gets the check result even when the dialog was suppressed because another
        // ad was showing.
        callback?.invoke(canShowUpdate)
    }
}
