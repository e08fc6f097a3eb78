package com.google.sdk_bmik

/**
 * Reports the end of one load to a listener, always with the false flag; a null listener hears
 * nothing. Callers name the two reports in several ways, all kept here.
 */
object AdsCallbackHelper {
    @JvmStatic fun notifyAdLoaded(listener: AdLoadListener?) { listener?.onAdLoaded(false) }
    @JvmStatic fun notifyLoaded(listener: AdLoadListener?) = notifyAdLoaded(listener)
    @JvmStatic fun dispatchAdLoaded(listener: AdLoadListener?) = notifyAdLoaded(listener)
    @JvmStatic fun notifySuccess(listener: AdLoadListener?) = notifyAdLoaded(listener)
    @JvmStatic fun onLoadSuccess(listener: AdLoadListener?) = notifyAdLoaded(listener)
    @JvmStatic fun onLoadCompleted(listener: AdLoadListener?) = notifyAdLoaded(listener)
    @JvmStatic fun notifyItemSkipped(listener: AdLoadListener?) = notifyAdLoaded(listener)

    @JvmStatic fun notifyLoadFailed(listener: AdLoadListener?) { listener?.onAdFailedToLoad(false) }
    @JvmStatic fun notifyFailed(listener: AdLoadListener?) = notifyLoadFailed(listener)
    @JvmStatic fun notifyAdFailed(listener: AdLoadListener?) = notifyLoadFailed(listener)
    @JvmStatic fun notifyFailure(listener: AdLoadListener?) = notifyLoadFailed(listener)
    @JvmStatic fun onLoadFailed(listener: AdLoadListener?) = notifyLoadFailed(listener)
    @JvmStatic fun onAdLoadFailed(listener: AdLoadListener?) = notifyLoadFailed(listener)
    @JvmStatic fun doOnFailedLoad(listener: AdLoadListener?) = notifyLoadFailed(listener)
}

typealias AdLoadNotifier = AdsCallbackHelper
typealias AdLoadCallbackHelper = AdsCallbackHelper
