package com.google.sdk_bmik

object TargetClassFallback {
    /**
     * The screen opened when the target class named by the intent cannot be loaded.
     */
    var defaultClass: Class<*>? = null
}
