package com.google.sdk_bmik

/**
 * Returns a new MaxNativeAds instance on every invocation.
 */
internal object EvFactory : Function0<Any> {
    override fun invoke(): Any = com.google.sdk_bmik.MaxNativeAds()
}
