/*
 * Passes native ad load results to an optional listener and, on a successful load, sets up a timed
 * reload loop tied to the container view. The loop is one Runnable held in a shared Ref. The
 * detach hook, the attach hook, the lifecycle actions and the next-reload listener all cancel or
 * re-post that same instance through the Ref. Each attach posts it after reloadTime. Each run then
 * shows a new ad through the controller if the container is shown, or tries again in 5000 ms if it
 * is not.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.widgets.IkmNativeAdView
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import kotlin.jvm.internal.Ref

internal class AdMobAdViewNativeAdReloadListener(
    private val listener: NativeAdsForwardingListener?,
    private val adsDetail: AdsDetail,
    private val container: ViewGroup,
    private val context: Context,
    private val trackingScreen: String,
    private val adsController: NativeAdsController,
    private val screen: String,
    private val adLayout: IkmWidgetAdLayout,
    private val adsListener: NativeClickListener,
    private val adView: IkmNativeAdView,
    private val onShowAd: (Any?) -> Unit,
) : AdLoadCallback {
    override fun onAdFailedToLoad(repeated: Boolean) {
        listener?.onAdFailedToLoad(repeated)
    }

    override fun onAdLoaded(repeated: Boolean) {
        listener?.onAdLoaded(repeated)
        // A missing reloadTime becomes 0, which is below the threshold, so no reload loop is set
        // up. For example, 9000 skips reloading and 9500 enables it.
        val reloadLong = adsDetail.reloadTime ?: 0L
        if (reloadLong >= 9500L) {
            // Stamped with the current time on each reload that actually shows an ad.
            val lastTimeCall = Ref.LongRef()
            val reloadRunner = Ref.ObjectRef<Runnable>()
            // Gives the Ref a non-null value before the real Runnable, which captures the Ref
            // itself, takes its place.
            reloadRunner.element = Runnable { }
            // The Runnable is read through the Ref, so every hook and later listener acts on this
            // one instance rather than on a copy.
            reloadRunner.element = Runnable {
                showReloadedAd(
                    trackingScreen, container, adsController, context, screen,
                    adsDetail, adLayout, adsListener, adView, onShowAd, reloadRunner, lastTimeCall,
                )
            }
            // Detaching cancels the pending run, so no reload fires while the view is off the
            // window.
            container.doOnDetach {
                container.removeCallbacks(reloadRunner.element)
                SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdView s:$trackingScreen, doOnDetach")
            }
            container.doOnAttach {
                // Cancelling before posting keeps a repeated attach from queuing two runs at once.
                container.removeCallbacks(reloadRunner.element)
                // Any exception thrown while posting is caught and dropped, so it never reaches
                // the attach callback.
                runCatching {
                    container.postDelayed(reloadRunner.element, adsDetail.reloadTime ?: 9500L)
                    SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom s:$screen, doOnAttach")
                }
            }
            // Hands the activity lifecycle helper one action that cancels this runner and one that
            // re-posts it.
            ActivityLifecycleHelper.observe(
                context,
                ReloadCancelAction(container, reloadRunner),
                ReloadCallbackLambda(container, reloadRunner, adsDetail),
            )
        }
    }

    companion object {
        /**
         * Runs each time the reload runner fires, with every value the runner needs passed in
         * explicitly.
         */
        private fun showReloadedAd(
            trackingScreen: String,
            container: ViewGroup,
            adsController: NativeAdsController,
            context: Context,
            screen: String,
            adsDetail: AdsDetail,
            adLayout: IkmWidgetAdLayout,
            adsListener: NativeClickListener,
            adView: IkmNativeAdView,
            onShowAd: (Any?) -> Unit,
            reloadRunner: Ref.ObjectRef<Runnable>,
            lastTimeCall: Ref.LongRef,
        ) {
            SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdView s:$trackingScreen, onReload")
            // isShown is false if the container or any ancestor is hidden or not attached, so a
            // new ad is shown only while the container is actually visible.
            if (container.isShown) {
                runCatching { lastTimeCall.element = System.currentTimeMillis() }
                // true marks this show as a reload. AdMobAdViewNextReloadListener receives the same
                // runner for the next cycle.
                onShowAd(
                    adsController.admobAds.showAdsFromView(
                        context,
                        container,
                        screen,
                        adsDetail,
                        adLayout,
                        adsListener,
                        AdMobAdViewNextReloadListener(trackingScreen, container, reloadRunner, adsDetail),
                        adView, true,
                    ),
                )
            } else {
                SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdView s:$trackingScreen, onReload disable")
                // Cancelling first keeps a single pending run. The visibility check then repeats
                // every 5000 ms until the container is shown, and reloading resumes from there.
                container.removeCallbacks(reloadRunner.element)
                container.postDelayed(reloadRunner.element, 5000L)
            }
        }
    }
}
