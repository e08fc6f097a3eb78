/*
 * Runs the new-version check on the default dispatcher and calls onUpdateAvailable(null) when it
 * returns true, otherwise onUpdateFail.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.keep.SDKNewVersionUpdateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class VersionCheckCoroutine(
    private val callback: SDKNewVersionUpdateCallback?,
    private val controller: CoreController
) {
    suspend fun run() {
        if (withContext(Dispatchers.Default) { CheckNewVersionCoroutine(controller)() }) {
            callback?.onUpdateAvailable(null)
        } else {
            callback?.onUpdateFail()
        }
    }
}
