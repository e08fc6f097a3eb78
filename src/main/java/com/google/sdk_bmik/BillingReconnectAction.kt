/*
 * Waits the current reconnect delay, reinitializes billing, then doubles the delay up to 900000
 * ms, so 1000 becomes 2000.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingProcessor
import kotlinx.coroutines.delay
import kotlin.math.min

internal class BillingReconnectAction(private val processor: BillingProcessor) {
    suspend fun run() {
        delay(processor.reconnectMilliseconds)
        processor.initialize()
        processor.reconnectMilliseconds =
            min(processor.reconnectMilliseconds * 2, 900000L)
    }
}
