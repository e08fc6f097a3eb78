/*
 * Mirrors connectivity into SdkAppManager. When a network becomes available, it sets enabled,
 * forwards the event to every registered item and asks the base controller to check the remote
 * config. When a network is lost, it clears enabled and forwards the loss.
 */
package com.google.sdk_bmik

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.meltato.android.sdk.SDKBaseController

class NetworkStateCallback(private val context: Context) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        SdkAppManager.enabled = true
        SdkAppManager.itemList.forEach {
            it.onAvailable(network)
        }
        // Only gaining a network triggers the remote config check; losing one does not.
        SDKBaseController.getInstance().checkUpdateRemoteConfig(
            context,
            300000L
        )
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        SdkAppManager.enabled = false
        SdkAppManager.itemList.forEach {
            it.onLost(network)
        }
    }
}
