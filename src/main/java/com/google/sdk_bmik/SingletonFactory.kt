/*
 * Returns the single AdMobBannerManager; on first call it creates the manager under
 * AdMobBannerManager.lock and stores it in AdMobBannerManager.instance.
 */
package com.google.sdk_bmik

object SingletonFactory : () -> AdMobBannerManager {
    override fun invoke(): AdMobBannerManager {
        synchronized(AdMobBannerManager.lock) {
            var instance = AdMobBannerManager.instance
            if (instance == null) {
                instance = AdMobBannerManager()
                AdMobBannerManager.instance = instance
            }
            return instance
        }
    }
}
