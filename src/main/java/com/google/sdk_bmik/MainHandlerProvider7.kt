/*
 * Gives a new Handler bound to the main looper on each call, so work posted through it runs on the
 * UI thread.
 */
package com.google.sdk_bmik

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider7 : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
