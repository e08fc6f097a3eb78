/*
 * Handles BillingClient connection events for a BillingProcessor. A disconnect triggers a
 * reconnect only if the processor reports no connection. A successful setup launches the billing
 * init task on the main thread unless the history task has already run. A failed setup retries a
 * bounded number of times.
 */
package com.google.sdk_bmik

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.meltato.android.sdk.billing.BillingProcessor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BillingConnectionListener internal constructor(
    private val processor: BillingProcessor,
    private val retryCount: Ref.IntRef
) : BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
        AdsLogger.logDebugIfEnabled("ServiceDisconnected; BillingServiceDisconnected, trying new Connection")
        if (!processor.isConnected()) {
            processor.retryBillingClientConnection()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Resets the reconnect delay to 2000 ms after a successful connection.
            processor.reconnectMilliseconds = 2000L
            AdsLogger.logDebugIfEnabled("GooglePlayConnection; IsConnected")
            if (!processor.isHistoryTaskExecuted) {
                processor.mBillingUiScope.launch(Dispatchers.Main) { billingInitTask(processor) }
            }
        } else {
            // retryCount is a shared counter. Starting from 0, failures one to five each trigger a
            // retry and the sixth does not, while every failure is still reported below.
            if (retryCount.element < 5) {
                retryCount.element++
                processor.retryBillingClientConnection()
            }
            processor.reportBillingError(
                billingResult.responseCode,
                Exception(billingResult.debugMessage)
            )
        }
    }
}
