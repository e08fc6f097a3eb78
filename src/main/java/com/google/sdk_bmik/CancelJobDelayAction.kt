/*
 * Cancels the shared SdkHelper job, ignoring any failure, then after thirty seconds disables
 * SdkHelper.
 */
package com.google.sdk_bmik

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CancelJobDelayAction(
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        runCatching {
            SdkHelper.job.cancel()
        }
        delay(30000L)
        SdkHelper.setEnabled(false)
    }
}
