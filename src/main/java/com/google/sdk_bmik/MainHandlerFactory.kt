/*
 * Each invocation returns a new Handler bound to the main looper.
 */
package com.google.sdk_bmik

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {
  override fun invoke(): Handler {
    return Handler(Looper.getMainLooper())
  }
}
