/*
 * Requests all remote config values and hands them to a `RemoteConfigSuccessCallback` that wraps
 * the caller's callback and this controller.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.IKRemoteConfigCallback

class FetchRemoteConfigCoroutine(
    private val repository: CoreController,
    private val callback: IKRemoteConfigCallback
) {
    suspend fun invoke() {
        repository.getAllRemoteConfig(
            RemoteConfigSuccessCallback(
                callback,
                repository
            )
        )
    }
}
