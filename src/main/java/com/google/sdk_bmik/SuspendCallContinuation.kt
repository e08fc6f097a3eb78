package com.google.sdk_bmik

class SuspendCallContinuation(
    private val owner: CoreController
) {
    /**
     * Calls handleActivity with a null argument.
     */
    suspend fun resume() = owner.handleActivity(null)
}
