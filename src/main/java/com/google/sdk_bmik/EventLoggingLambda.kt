/*
 * Suspendable callable that passes the stored params and bundle to AdsFetcher.sendEvent, with null
 * as the second argument.
 */
package com.google.sdk_bmik

import android.os.Bundle

class EventLoggingLambda(private val adsFetcher: AdsFetcher, private val params: Map<*, *>, private val bundle: Bundle) {
    operator suspend fun invoke() {
        adsFetcher.sendEvent(params, null, bundle);
    }
}
