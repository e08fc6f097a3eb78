/*
 * Generic result callback: a possibly null value on success, or an error message.
 */
package com.meltato.android.sdk.listener

interface SDKBillingDetailListener<T> {
    fun onSuccess(result: T?)
    fun onError(message: String)
}
