/*
 * Loads a banner ad for one screen into a caller-supplied container. It first looks up the
 * screen's banner config in the controller's repository and picks an enabled banner entry. If
 * anything is missing, it hides the container and calls onComplete. Otherwise it records a
 * pre-show tracking event, shows the loading view, clears the inner banner frame and stores the
 * current screen and ad network on the shared controller. It then hands display to the banner
 * controller, passing a listener built from the loading view, container, onComplete and the
 * caller's listener.
 */
package com.meltato.android.sdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.sdk_bmik.BannerAdLoadListener
import com.google.sdk_bmik.SdkLog

class BannerAdsLoadCoroutine(
    private val controller: SDKBaseController,
    private val screenName: String,
    private val screenId: String,
    private val container: ViewGroup?,
    private val onComplete: () -> Unit?,
    private val activity: Activity,
    private val forceReload: Boolean,
    private val listener: CustomSDKAdsListenerAdapter?
) {
    suspend fun load() {
        try {
            val config = controller.getAdsRepository()?.getBannerAds(screenName)
            // find returns the first enabled banner entry, so any later enabled banner entries in
            // the same config are ignored.
            val adsDetail = config?.adsDetails?.find {
                it.adsType == AdsType.BANNER_AD.value && it.enableAds
            }

            // Any one of these three conditions skips loading, so the container is hidden rather
            // than left showing an empty slot.
            if (config == null || adsDetail == null || !IkmSdkUtils.checkHasLoadAds()) {
                SdkLog.logDebugIfEnabled("CoreController_ loadBannerAds isPurchase or not connect")
                container?.visibility = View.GONE
                onComplete()
                return
            }

            SDKTrackingController.trackingAllAds(
                actionAds = ActionAdsName.BANNER,
                status = StatusAdsResult.PRE_SHOW,
                screenName = screenId,
                actionWithAds = ActionWithAds.SHOW_ADS,
                "unknown",
                "",
                null
            )

            // By here the pre-show event has already been tracked, so a null container still
            // produces a tracking call but no ad.
            if (container == null) {
                onComplete()
                return
            }

            container?.let {

                try {
                    // The loading view is looked up inside the container, and the ?. calls
                    // tolerate a layout that lacks it.
                    val shimmer = it.findViewById<View>(R.id.bannerAds_loading)
                    shimmer?.visibility = View.VISIBLE

                    val bannerContainer = it.findViewById<FrameLayout>(R.id.bannerAds_container)
                    bannerContainer?.removeAllViews()

                    // These controller fields are shared state, so each load overwrites the screen
                    // and network recorded by the previous one.
                    controller.mCurrentBannerScreen = screenName
                    // The entry's network string is matched against AdsName values, and an
                    // unmatched or null network falls back to AD_MOB.
                    controller.mCurrentBannerAdsName =
                        AdsName.values().find { entry -> entry.value == adsDetail.adsNetwork }
                            ?: AdsName.AD_MOB


                    // If no banner controller is available, nothing is shown, and onComplete is
                    // not called on this path.
                    controller.getBannerAdsController()?.showBannerDefault(
                        activity = activity,
                        viewContain = it,
                        screen = screenName,
                        adsDetail = adsDetail,
                        isCollapsible = config.isCollapseBanner,
                        trackingScreen = screenId,
                        isCustomExtra = forceReload,
                        bannerListener = BannerAdLoadListener(
                            shimmer,
                            it,
                            onComplete,
                            listener
                        )
                    )

                } catch (t: Exception) {
                    // This inner catch only logs, so onComplete is not called when the view setup
                    // or show call throws.
                    SdkLog.logErrorIfEnabled("CoreController_ loadBannerAds,reinflate shimmer: ${t.stackTraceToString()}")
                }
            }

        } catch (e: Exception) {
            // The outer catch calls onComplete before logging, so the caller is still released on
            // an unexpected failure.
            onComplete()
            SdkLog.logErrorIfEnabled("CoreController_ loadBannerAds ," + e.stackTraceToString())
        }
    }
}
