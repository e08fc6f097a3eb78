package com.google.sdk_bmik

internal class LoaderInstanceProvider(
    private val listenerSource: InterstitialAdsManager
) : () -> InterstitialAdGamManager {
    override fun invoke(): InterstitialAdGamManager {
        // Checking and assigning under the helper lock keeps concurrent callers from creating two
        // instances.
        return synchronized(InterstitialAdGamManager.helper) {
            InterstitialAdGamManager.instance ?: InterstitialAdGamManager(listenerSource.listener)
                .also { InterstitialAdGamManager.instance = it }
        }
    }
}
