/*
 * Suspending wrapper that passes its fixed list of strings to the ConfigCallback's onConfigKeys.
 */
package com.google.sdk_bmik

private class ListProcessCoroutine(
    private val processor: ConfigCallback,
    private val items: List<String>
) {
    suspend fun run() {
        processor.onConfigKeys(items)
    }
}
