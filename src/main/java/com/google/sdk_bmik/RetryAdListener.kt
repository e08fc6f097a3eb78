/*
 * Handles the outcome of a first native ad attempt. A failure falls back to loadBackupCustomAds
 * with the arguments captured here. A success runs the action held in cancelRef and then clears
 * it. Neither path reads the Boolean argument.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.AdsLayoutType
import kotlin.jvm.internal.Ref

class RetryAdListener(
    private val adsLoader: NativeAdsController,
    private val context: Context,
    private val adsConfig: NativeAdClickListener,
    private val placement: String,
    private val adsListener: CustomSDKAdsListenerAdapter,
    private val layoutHolder: CustomNativeAdsTracker,
    private val container: ViewGroup,
    private val adsName: String,
    private val layoutType: AdsLayoutType,
    private val scheduler: NativeAdVisibilityListener,
    private val onResult: (Any?) -> Unit,
    private val cancelRef: Ref.ObjectRef<(() -> Unit)?>
) : AdLoadListener {
    override fun onAdFailedToLoad(value: Boolean) {
        adsLoader.loadBackupCustomAds(
            context,
            adsConfig, placement,
            adsListener,
            layoutHolder,
            container,
            adsName,
            layoutType,
            scheduler,
            onResult
        )
    }

    override fun onAdLoaded(value: Boolean) {
        // Clearing after the invoke means a second success report does nothing.
        cancelRef.element?.invoke()
        cancelRef.element = null
    }
}
