/*
 * Reports a show timeout to the adapter when run, if an adapter was given.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CommonAdsListenerAdapter

internal class CommonTimeoutTask(
    private val adapter: CommonAdsListenerAdapter?,
) : Function0<Unit> {
    override fun invoke() {
        adapter?.onAdsShowTimeout()
    }
}
