/*
 * Each invocation creates a new main-looper Handler. The shared instance serves as a function
 * value.
 */
package com.google.sdk_bmik

import android.os.Handler
import android.os.Looper

class MainHandlerProvider3 : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmField
        val instance = MainHandlerProvider3()
    }
}
