/*
 * Each invoke creates a new Handler on the main looper, so work posted through it runs on the UI
 * thread.
 */
package com.google.sdk_bmik

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider2 : Function0<Handler> {

    override fun invoke(): Handler = Handler(Looper.getMainLooper())

}
