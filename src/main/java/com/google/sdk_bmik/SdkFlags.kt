package com.google.sdk_bmik

object SdkFlags {
    /**
     * While set, default open ads wait up to three seconds for SdkCache.cachedValue before loading.
     */
    var waitBeforeDefaultOpenAds: Boolean = false
}
