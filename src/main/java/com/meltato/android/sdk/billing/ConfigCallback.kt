package com.meltato.android.sdk.billing

/**
 * Result of a billing query, as the billing adapters receive it: the items found (a list or a
 * single value), or an error message. Each adapter takes the calls it needs.
 */
interface ConfigCallback<T> {
    fun onConfigKeys(data: List<T>?) {}

    fun onConfigKey(data: T) {}

    fun onConfigKey(error: String) {}

    fun onError(error: String) {}
}
