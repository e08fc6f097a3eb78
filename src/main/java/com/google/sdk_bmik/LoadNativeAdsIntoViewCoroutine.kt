/*
 * Shows a native ad for a screen inside a given container. It looks up the first enabled native
 * entry in the screen's banner config, records a pre-show tracking event, and hands that entry to
 * the native ads controller. A path that cannot reach the controller reports through
 * onAdsLoadFail, and so does a thrown exception.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.view.ViewGroup
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter

class LoadNativeAdsIntoViewCoroutine(
    private val core: SDKBaseController,
    private val screen: String,
    private val trackingScreen: String,
    private val frameLayout: ViewGroup?,
    private val activity: Activity,
    private val callback: CustomSDKAdsListenerAdapter,
    private val layout: AdsLayoutType,
    private val enableShowLoader: Boolean
) {
    suspend fun load() {
        // Lookup errors are caught on their own, so the method returns before any tracking is
        // recorded.
        val adsDetail = try {
            core.getAdsRepository()?.getBannerAds(screen)?.adsDetails?.find {
                it.adsType == AdsType.NATIVE_AD.value && it.enableAds
            }
        } catch (e: Exception) {
            SdkLog.logDebugIfEnabled(e.message.toString())
            callback.onAdsLoadFail()
            return
        }
        try {
            // Fails when the SDK-wide load check says no ads may load, or when the screen has no
            // enabled native entry.
            if (!IkmSdkUtils.checkHasLoadAds() || adsDetail == null) {
                SdkLog.logDebugIfEnabled("CoreController_ loadNativeAds, no ad to show 2")
                callback.onAdsLoadFail()
                return
            }
            // The pre-show event is recorded before the container check, so a null container still
            // produces it.
            SDKTrackingController.trackingAllAds(
                ActionAdsName.NATIVE,
                StatusAdsResult.PRE_SHOW,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                "unknown",
                "",
                null
            )
            // The controller gets the caller's callback, layout and loader flag. A null container
            // shows nothing and reports failure instead.
            if (frameLayout != null) {
                core.getNativeAdsController()?.showNativeAds(
                    activity, frameLayout, screen, adsDetail, trackingScreen, callback,
                    layout, enableShowLoader, false, EmptyBaseLoadedCallback
                )
            } else {
                SdkLog.logDebugIfEnabled("CoreController_ loadNativeAds, no ad to show 1")
                callback.onAdsLoadFail()
            }
        } catch (e: Exception) {
            SdkLog.logDebugIfEnabled(e.message.toString())
            callback.onAdsLoadFail()
        }
    }
}
