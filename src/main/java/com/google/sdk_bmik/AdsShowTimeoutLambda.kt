/*
 * A deferred action that reports a show timeout to the listener, if one is present.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CommonAdsListenerAdapter

class AdsShowTimeoutLambda(val listener: CommonAdsListenerAdapter?) : Function0<Unit> {
    override fun invoke() {
        listener?.onAdsShowTimeout()
    }
}
