package com.google.sdk_bmik

object MessageSplitter {
    /**
     * Firebase keeps at most 100 characters of a parameter value, so longer text is cut into
     * pieces of that length; an empty message gives no pieces.
     */
    fun splitMessage(message: String): List<String> = message.chunked(100)
}
