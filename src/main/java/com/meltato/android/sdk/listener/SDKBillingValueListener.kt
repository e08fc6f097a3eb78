/*
 * Receives a single result as a pair of format and value strings.
 */
package com.meltato.android.sdk.listener

interface SDKBillingValueListener {
    fun onResult(format: String, value: String)
}
