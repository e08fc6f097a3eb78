package com.google.sdk_bmik

object AdManagerNativeManagerFactory : Function0<AdManagerNativeManager> {
    /**
     * Each call builds a fresh manager; nothing is shared between calls.
     */
    override fun invoke(): AdManagerNativeManager {
        return AdManagerNativeManager()
    }

}
