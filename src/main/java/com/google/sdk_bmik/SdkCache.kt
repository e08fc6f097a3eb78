package com.google.sdk_bmik

object SdkCache {
    /**
     * The value default open ads wait for when SdkFlags.waitBeforeDefaultOpenAds is set.
     */
    var cachedValue: Any? = null
}
