/*
 * Singleton factory that builds a new BaseNativeAds on each call.
 */
package com.google.sdk_bmik

object DefaultInstanceFactory : () -> BaseNativeAds {
    override fun invoke(): BaseNativeAds = BaseNativeAds()
}
