package com.google.sdk_bmik

import android.os.Bundle
import kotlin.jvm.internal.Ref

/**
 * A parsed payload is sent on as the SDK's own event and the intent counts as consumed; without
 * one the flag stays set and the default handling runs.
 */
internal class IntentPayloadProcessor(
    private val data: Map<*, *>?,
    private val handler: AdsFetcher,
    private val normalReceive: Ref.BooleanRef,
    private val bundle: Bundle
) {
    suspend fun run() {
        val params = data ?: return
        normalReceive.element = false
        EventLoggingLambda(handler, params, bundle)()
    }
}
