package com.google.sdk_bmik

class RemoteConfigLoadContinuation(
    private val remoteConfigLoader: AdsRepository,
) {
    var configJson: String? = null

    var result: Any? = null

    var labelBits = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit to mark this continuation as resumed
        this.labelBits = this.labelBits or Int.MIN_VALUE
        // Always passes null to loadRemoteConfig; configJson is never set here.
        return this.remoteConfigLoader.loadRemoteConfig(null)
    }
}
