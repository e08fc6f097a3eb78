/*
 * Keeps event params, a bitmap and extras together so the fetcher's sendEvent can be called with
 * them later from a coroutine.
 */
package com.google.sdk_bmik

import android.graphics.Bitmap
import android.os.Bundle

internal class BundleBitmapSender(
    private val notifier: AdsFetcher,
    private val params: Map<*, *>,
    private val bitmap: Bitmap,
    private val extras: Bundle
) {
    suspend fun send() {
        notifier.sendEvent(params, bitmap, extras)
    }
}
