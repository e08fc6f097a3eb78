/*
 * Supplies one shared AdManagerBannerHandler, creating it lazily inside a lock on
 * AdManagerBannerHandler.helper so concurrent callers receive the same stored instance.
 */
package com.google.sdk_bmik

internal class SingletonProvider : () -> AdManagerBannerHandler {
    companion object {
        val instance: SingletonProvider =
            SingletonProvider()
    }

    override fun invoke(): AdManagerBannerHandler {
        return synchronized(AdManagerBannerHandler.helper) {
            AdManagerBannerHandler.instance ?: run {
                AdManagerBannerHandler()
                    .also { AdManagerBannerHandler.instance = it }
            }
        }
    }
}
