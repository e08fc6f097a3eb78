/*
 * Defers a call to showCustomNativeGam by capturing all of its arguments. Each invocation repeats
 * the call with the same context, container, placement, listeners and result callback.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType

class ShowCustomNativeGamAction(
    val controller: NativeAdsController,
    val context: Context,
    val container: ViewGroup,
    val adUnit: String,
    val placement: String,
    val isReload: Boolean,
    val layoutType: AdsLayoutType,
    val listener: NativeAdClickListener,
    val callback: NativeAdVisibilityListener,
    val detail: AdsDetail,
    val onResult: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        controller.showCustomNativeGam(
            context,
            container,
            adUnit,
            placement,
            isReload,
            layoutType,
            listener,
            callback,
            detail,
            onResult
        )
    }
}
