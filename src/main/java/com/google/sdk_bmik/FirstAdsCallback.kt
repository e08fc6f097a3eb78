/*
 * Load callback sharing state through Refs: either outcome marks ads fetched, and the waiting next
 * callback gets onSuccess at most once because it is nulled afterwards.
 */
package com.google.sdk_bmik

import kotlin.jvm.internal.Ref
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class FirstAdsCallback(
    private val adsFetched: Ref.BooleanRef,
    private val nextCallback: Ref.ObjectRef<AdsLoadCallback?>,
    private val sequentialLoad: Ref.BooleanRef
) : AdsLoadCallback {
    override fun onSuccess() {
        adsFetched.element = true
        nextCallback.element?.onSuccess()
        nextCallback.element = null
    }

    override fun onFinish(isBackground: Boolean) {
        adsFetched.element = true
        // The next callback is notified here only in sequential mode; otherwise it stays set.
        if (sequentialLoad.element) {
            nextCallback.element?.onSuccess()
            nextCallback.element = null
        }
        logDebugIfEnabled("AppOpenAdmob loadFirstAds fetAdsSequent, onAdsLoadFail")
    }
}
