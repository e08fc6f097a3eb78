package com.google.sdk_bmik

internal class LoaderInstanceProvider(
    private val listenerSource: InterAdsController
) : () -> InterstitialAdController {
    override fun invoke(): InterstitialAdController {
        // Checking and assigning under the companion lock keeps concurrent callers from creating
        // two instances.
        return synchronized(InterstitialAdController) {
            InterstitialAdController.getInstance(listenerSource.listener)
        }
    }
}
