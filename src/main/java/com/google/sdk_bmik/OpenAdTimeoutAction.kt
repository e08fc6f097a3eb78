/*
 * A function object that, when invoked, reports an open-ad show timeout to its listener.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.ShowOpenAdsListener

internal class OpenAdTimeoutAction(private val listener: ShowOpenAdsListener) : () -> Unit {
    override fun invoke() {
        listener.onAdsShowTimeout()
    }
}
