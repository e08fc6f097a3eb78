package com.google.sdk_bmik

import android.os.Handler
import com.google.android.gms.ads.BaseAdView

/**
 * Passes the first result of one collapsible banner load on to listener and drops any later one.
 * With no result within timeoutMillis the load is given up: the view is destroyed and a timed-out
 * failure is reported.
 */
internal class CollapsibleLoadResultListener(
    private var listener: AdLoadListener?,
    private val handler: Handler?,
    private val adView: BaseAdView,
    timeoutMillis: Long
) : AdLoadListener, Runnable {
    init {
        handler?.postDelayed(this, timeoutMillis)
    }

    override fun run() {
        adView.destroy()
        onAdFailedToLoad(true)
    }

    override fun onAdLoaded(isCached: Boolean) {
        handler?.removeCallbacks(this)
        val target = listener
        listener = null
        target?.onAdLoaded(isCached)
    }

    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        handler?.removeCallbacks(this)
        val target = listener
        listener = null
        target?.onAdFailedToLoad(isRequestTimeout)
    }
}
