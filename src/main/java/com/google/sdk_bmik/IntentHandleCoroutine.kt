/*
 * Parses an incoming intent's extras with the handler and logs a receive tracking event.
 * IntentPayloadProcessor then examines the payload on the Default dispatcher, and the handler's
 * normal intent handling runs only if the processor leaves the shared flag set.
 */
package com.google.sdk_bmik

import android.content.Intent
import com.meltato.android.sdk.tracking.SDKTrackingController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun intentHandleCoroutine(
    intent: Intent,
    handler: AdsFetcher,
) {
    // An intent without extras is ignored entirely, and no tracking event is sent.
    val bundle = intent.extras ?: return
    // A parse exception gives null data instead of aborting, so the processor still runs.
    val data = try {
        handler.parse(bundle)
    } catch (e: Exception) {
        null
    }
    SDKTrackingController.customizeTracking(handler, "ikn_f_tr", "act" to "receive")
    // The default intent handling below only runs while this flag stays set
    val normalReceive = Ref.BooleanRef().apply { element = true }
    withContext(Dispatchers.Default) {
        IntentPayloadProcessor(data, handler, normalReceive, bundle).run()
    }
    if (normalReceive.element) {
        handler.handleIntentSdk(intent)
        SDKTrackingController.customizeTracking(handler, "ikn_f_tr", "act" to "normal")
    }
}
