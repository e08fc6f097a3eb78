package com.google.sdk_bmik

import android.os.Bundle
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A parsed payload is sent on as the SDK's own event and the intent counts as consumed; without
 * one the flag stays set and the default handling runs. A payload with an image is sent once
 * Glide has loaded it (without it when the load fails).
 */
internal class IntentPayloadProcessor(
    private val data: HashMap<String, String>?,
    private val handler: AdsFetcher,
    private val normalReceive: Ref.BooleanRef,
    private val bundle: Bundle
) {
    suspend fun run() {
        val params = data ?: return
        normalReceive.element = false
        val imageUrl = ImageUrlResolver(params).resolve()
        if (imageUrl.isNullOrBlank()) {
            EventLoggingLambda(handler, params, bundle)()
            return
        }
        withContext(Dispatchers.Main) {
            Glide.with(handler).asBitmap().load(imageUrl).into(BitmapLoadTarget(handler, params, bundle))
        }
    }
}
