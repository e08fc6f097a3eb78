/*
 * A shared callback that accepts any nullable value and does nothing.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto

internal object DtoNoopCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
    }
}
