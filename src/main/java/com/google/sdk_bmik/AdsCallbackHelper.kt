package com.google.sdk_bmik

/**
 * Reports the end of one load to a listener, always with the false flag; a null listener hears
 * nothing.
 */
object AdsCallbackHelper {
    @JvmStatic fun notifyAdLoaded(listener: AdLoadListener?) { listener?.onAdLoaded(false) }

    @JvmStatic fun notifyLoadFailed(listener: AdLoadListener?) { listener?.onAdFailedToLoad(false) }
}
