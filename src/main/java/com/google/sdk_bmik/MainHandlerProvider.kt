/*
 * Returns a new `Handler` on the main looper at every call, so any work posted to it runs on the
 * UI thread.
 */
package com.google.sdk_bmik

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
