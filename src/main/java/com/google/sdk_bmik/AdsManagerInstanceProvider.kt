/*
 * Creates the shared AdMobInterstitialController lazily under its lock, so concurrent callers get
 * one instance. The owner's listener is used only by the call that creates it.
 */
package com.google.sdk_bmik

internal class AdsManagerInstanceProvider(
    private val owner: InterAdsController,
) : () -> AdMobInterstitialController {

    override fun invoke(): AdMobInterstitialController {
        return synchronized(AdMobInterstitialController.lock) {
            AdMobInterstitialController.instance ?: AdMobInterstitialController(owner.listener).also {
                AdMobInterstitialController.instance = it
            }
        }
    }
}
