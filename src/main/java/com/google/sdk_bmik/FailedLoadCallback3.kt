package com.google.sdk_bmik

class FailedLoadCallback3(
    private val listener: AdLoadListener
) : (() -> Unit) {
    override fun invoke() {
        // The flag passed on is always false.
        listener.onAdFailedToLoad(false)
    }
}
