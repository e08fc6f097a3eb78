/*
 * When invoked, passes every current remote config value to the callback as a new ArrayList.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.IKRemoteConfigCallback

class RemoteConfigSuccessCallback(
    private val callback: IKRemoteConfigCallback,
    private val configHolder: CoreController,
) : () -> Unit {
    override fun invoke() {
        callback.onDone(ArrayList(configHolder.remoteConfigData.values))
    }
}
