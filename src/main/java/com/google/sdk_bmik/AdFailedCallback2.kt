package com.google.sdk_bmik

class AdFailedCallback2(private val callback: AdLoadCallback) : Function0<Unit> {
    override fun invoke() {
        // Reports a load failure, always passing false.
        callback.onAdFailedToLoad(false)
    }
}
