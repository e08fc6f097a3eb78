/*
 * Forwards load results to an optional visibility listener and, after a successful load, sets up
 * periodic refresh of a native ad in a container. A Runnable kept in a shared Ref re-shows the ad
 * through the AdMob controller. It is posted when the container attaches, removed when it
 * detaches, and handed to an activity lifecycle observer. Each reload passes the same Ref to a
 * ReloadAdListener.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import kotlin.jvm.internal.Ref

class CustomNativeReloadListener(
    private val screen: String,
    private val listener: NativeAdVisibilityListener?,
    private val adsDetail: AdsDetail,
    private val viewContain: ViewGroup,
    private val activity: Context,
    private val controller: NativeAdsController,
    private val trackingScreen: String,
    private val layoutType: AdsLayoutType,
    private val listenerAds: NativeAdClickListener,
    private val onShowAd: (Any?) -> Unit
) : AdLoadListener {

    override fun onAdFailedToLoad(isFallbackLoader: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeMAX s:$screen, onReload")
        listener?.onAdFailedToLoad(isFallbackLoader)
    }

    override fun onAdLoaded(isFallbackLoader: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeMAX s:$screen, onReload")
        listener?.onAdLoaded(isFallbackLoader)
        // Refresh is set up only when reloadTime is at least 9500 ms; a null reloadTime counts as
        // 0 and disables it. For example, 9000 returns here while 10000 continues.
        if ((adsDetail.reloadTime ?: 0L) < 9500L) return

        // The Ref is filled with a no-op first so it is non-null before the real Runnable is
        // built, because that Runnable must capture the Ref itself.
        val reloadRunner = Ref.ObjectRef<Runnable>()
        reloadRunner.element = Runnable(::noOp)
        // lastTimeCall is shared by every run of this Runnable and holds the time of the most
        // recent show attempt.
        val lastTimeCall = Ref.LongRef()

        reloadRunner.element = Runnable {
            reloadNative(
                screen, viewContain, controller, activity, trackingScreen, isFallbackLoader,
                layoutType, adsDetail, listenerAds, onShowAd, reloadRunner, lastTimeCall
            )
        }

        // doOnDetach fires once, on the next detach or at once if already detached, and cancels
        // the pending reload.
        viewContain.doOnDetach {
            viewContain.removeCallbacks(reloadRunner.element as Runnable)
            AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeMAX s:$screen, doOnDetach")
        }

        // doOnAttach runs at once if the container is already attached, otherwise on the next
        // attach; removing first keeps only one reload queued.
        viewContain.doOnAttach {
            viewContain.removeCallbacks(reloadRunner.element as Runnable)
            runCatching {
                viewContain.postDelayed(reloadRunner.element as Runnable, adsDetail.reloadTime ?: 9500L)
                AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeMAX s:$screen, doOnAttach")
            }
        }
        // The lifecycle observer gets both helpers built on the same container and Ref, so they
        // act on the current Runnable.
        ActivityLifecycleHelper.observe(
            activity,
            CustomMaxRemoveCallbackAction(viewContain, reloadRunner),
            ReloadScheduler(viewContain, reloadRunner, adsDetail)
        )
    }

    companion object {
        private fun reloadNative(
            screen: String,
            viewContain: ViewGroup,
            controller: NativeAdsController,
            activity: Context,
            trackingScreen: String,
            isFallbackLoader: Boolean,
            layoutType: AdsLayoutType,
            adsDetail: AdsDetail,
            listenerAds: NativeAdClickListener,
            onShowAd: (Any?) -> Unit,
            reloadRunner: Ref.ObjectRef<Runnable>,
            lastTimeCall: Ref.LongRef
        ) {
            AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeMAX s:$screen, onReload")
            // isShown is true only when the container and all its ancestors are visible and the
            // view is attached to a window.
            if (viewContain.isShown) {
                runCatching { lastTimeCall.element = System.currentTimeMillis() }
                val showResult = controller.admobAds
                    .showNativeAds(
                        activity = activity,
                        container = viewContain,
                        screen = screen,
                        trackingScreen = trackingScreen,
                        layoutType = layoutType,
                        adsDetail = adsDetail,
                        adsListener = listenerAds,
                        mAdsListener = ReloadAdListener(screen, viewContain, reloadRunner, adsDetail)
                    )
                // The show call's result goes to onShowAd so the caller learns of the new ad.
                onShowAd(showResult)
            } else {
                AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeMAX s:$screen, onReload disable")
                // When hidden, no ad is requested; instead the same Runnable is re-queued to check
                // again in 5000 ms, with any pending copy removed first.
                viewContain.removeCallbacks(reloadRunner.element as Runnable)
                viewContain.postDelayed(reloadRunner.element as Runnable, 5000)
            }
        }

        private fun noOp(){}
    }
}
