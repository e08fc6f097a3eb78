package com.google.sdk_bmik

/** Receives the show-side events of one ad: impression, click, open, close, shown, show failure. */
abstract class AdActionListener {
    open fun onAdImpression(isDismiss: Boolean) {}
    open fun onAdClicked(isDismiss: Boolean) {}
    open fun onAdClosed(isDismiss: Boolean) {}
    open fun onAdOpened() {}
    open fun onEmptyEvent() {}
    open fun trackShowed(isDismiss: Boolean) {}
    open fun trackShowFail(isDismiss: Boolean) {}

    companion object {
        @JvmStatic
        fun onAdShown(listener: AdActionListener?) {
            listener?.onAdOpened()
        }
    }
}

typealias AdsListener = AdActionListener
