/*
 * An error callback for parallel open ads that ignores the message it receives.
 */
package com.google.sdk_bmik

object NoOpParallelOpenAdsErrorCallback : Function1<String, Unit> {
    override fun invoke(value: String) {
    }
}
