/*
 * Wraps a banner listener as a no-argument function that reports a load failure that is not a
 * request timeout.
 */
package com.google.sdk_bmik

class FailedLoadActionAlt(
    private val listener: BannerLoadListener
) : () -> Unit {
    override fun invoke() = listener.onAdFailedToLoad(isRequestTimeout = false)
}
