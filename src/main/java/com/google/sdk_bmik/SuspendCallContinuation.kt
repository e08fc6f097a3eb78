package com.google.sdk_bmik

class SuspendCallContinuation(
    private val owner: CoreController
) {
    /**
     * Calls loadSecondTimeFirstOpenAds with a null argument.
     */
    suspend fun resume() = owner.loadSecondTimeFirstOpenAds(null)
}
