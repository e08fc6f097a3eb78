package com.google.sdk_bmik

import kotlin.jvm.functions.Function0

object InstanceProvider : Function0<AdMaxBannerHandler> {
    override fun invoke(): AdMaxBannerHandler {
        // Creates the shared handler on first use
        var handler = AdMaxBannerHandler.instance
        if (handler == null) {
            handler = AdMaxBannerHandler()
            // Stored back so later calls return this same handler instead of making a new one.
            AdMaxBannerHandler.instance = handler
        }
        return handler
    }
}
