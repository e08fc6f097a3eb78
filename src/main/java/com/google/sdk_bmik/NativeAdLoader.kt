package com.google.sdk_bmik

object NativeAdLoader {
    /**
     * The value is handed back as stored; it is not decoded here.
     */
    fun decode(value: String): String = value
}
