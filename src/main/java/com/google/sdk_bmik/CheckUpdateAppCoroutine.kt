/*
 * Runs a delayed update check for the given activity and may show an update dialog. After a
 * 3-second wait it runs UpdateAppChecker on Dispatchers.Default and captures its force flag and
 * link. If another ad is showing, it waits 2 more seconds, then shows the dialog only when an
 * update exists and no other ad is showing at that moment. The callback receives the check result
 * whether or not the dialog appeared.
 */
package com.google.sdk_bmik

import android.app.Activity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CheckUpdateAppCoroutine(
    private val controller: CoreController,
    private val activity: Activity,
    private val callback: ((Boolean) -> Unit)?
) {
    suspend fun run() {
        // Wait a bit before checking for update
        delay(3000)
        
        // These Refs let the block on the other dispatcher return the force flag and link
        // alongside the Boolean result; the message stays empty when updateLinkRef is null.
        val needForceUpdate = Ref.BooleanRef()
        val messageForceUpdate = Ref.ObjectRef<String>()
        messageForceUpdate.element = ""
        
        // Check for update in background
        val updateAvailable = withContext(Dispatchers.Default) {
            UpdateAppChecker(
                controller,
                activity
            ).run {
                checkUpdateApp().also {
                    messageForceUpdate.element = updateLinkRef ?: ""
                    needForceUpdate.element = forceUpdateRef
                }
            }
        }
        
        // Wait for other ads to finish
        if (controller.isAnOtherAdsShowing()) {
            delay(2000)
        }
        
        // Show update dialog if available
        if (updateAvailable && !controller.isAnOtherAdsShowing()) {
            SdkLog.logDebugIfEnabled("CoreController_ checkUpdateApp show dialog")
            SdkAppManager.showUpdateDialog(
                activity,
                needForceUpdate.element,
                messageForceUpdate.element
            )
        }
        
        callback?.invoke(updateAvailable)
    }
}
