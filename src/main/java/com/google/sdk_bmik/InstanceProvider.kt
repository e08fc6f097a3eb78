package com.google.sdk_bmik


object InstanceProvider : Function0<BannerAdsMax> {
    override fun invoke(): BannerAdsMax {
        // Creates the shared handler on first use
        var handler = BannerAdsMax.instance
        if (handler == null) {
            handler = BannerAdsMax()
            // Stored back so later calls return this same handler instead of making a new one.
            BannerAdsMax.instance = handler
        }
        return handler
    }
}
