/*
 * Outcome of a billing operation, success or failure, with no further detail.
 */
package com.meltato.android.sdk.listener

interface SDKBillingListener {
    fun onBillingSuccess()
    fun onBillingFail()
}
