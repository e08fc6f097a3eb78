package com.google.sdk_bmik

import kotlin.jvm.internal.Ref

/**
 * Load callback used while loading the first app open ads.
 */
internal class AppOpenFirstAdsCallback(
    private val loadedFlag: Ref.BooleanRef,
    private val callbackRef: Ref.ObjectRef<AdsLoadCallback?>,
    private val callOnFail: Ref.BooleanRef
) : AdsLoadCallback {
    /**
     * Clearing the reference means the outer callback gets onSuccess at most once.
     */
    override fun onSuccess() {
        loadedFlag.element = true
        callbackRef.element?.onSuccess()
        callbackRef.element = null
    }

    /**
     * A failure still marks loading finished; the outer callback hears onSuccess only when
     * callOnFail is set.
     */
    override fun onFinish(isFailed: Boolean) {
        loadedFlag.element = true
        if (callOnFail.element) {
            callbackRef.element?.onSuccess()
            callbackRef.element = null
        }
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadFirstAds fetAdsSequent, onAdsLoadFail")
    }
}
