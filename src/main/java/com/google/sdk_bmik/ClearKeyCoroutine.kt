/*
 * Forwards the stored key to the callback's onConfigKey when invoked.
 */
package com.google.sdk_bmik

class ClearKeyCoroutine(
    private val owner: ConfigCallback,
    private val key: String
) {
    suspend operator fun invoke() {
        owner.onConfigKey(key)
    }
}
