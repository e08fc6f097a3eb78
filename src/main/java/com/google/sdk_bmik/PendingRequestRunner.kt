/*
 * Passes its stored SdkApplication to SdkAppManager.setupAsync whenever execute is called.
 */
package com.google.sdk_bmik

class PendingRequestRunner(
    private val pendingSdkApplication: SdkApplication
) {

    suspend fun execute() {
        SdkAppManager.setupAsync(pendingSdkApplication)
    }
}
