/*
 * A single shared callback that accepts a string and ignores it.
 */
package com.google.sdk_bmik

internal object NoFirstAdsConfigCallback : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
