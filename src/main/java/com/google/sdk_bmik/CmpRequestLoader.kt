/*
 * Copies the remote-config flag key_cmp_request_enable into a boolean preference. A null config
 * stores false, and any exception becomes a failed Result.
 */
package com.google.sdk_bmik

internal class CmpRequestLoader internal constructor(
     private val controller: CoreController
) {
    suspend fun load(): Result<Unit> {
        return runCatching {
            val remoteConfig = controller.mRemoteConfig
            val cmpEnabled = remoteConfig?.getBoolean("key_cmp_request_enable") == true
            setBooleanPref("key_cmp_request_enable", cmpEnabled)
        }
    }
}
