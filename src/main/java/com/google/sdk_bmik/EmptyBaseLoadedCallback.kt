/*
 * A callback that accepts any loaded ad and does nothing with it.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto

internal object EmptyBaseLoadedCallback : (Any?) -> Unit {
    override fun invoke(loadedAd: Any?) {
    }
}
