/*
 * Forwards load results to an optional listener. After a successful load with a reloadTime of at
 * least 9500 ms, it sets up a repeating reload of the native ad shown in the container. The reload
 * runnable lives in an ObjectRef shared by the attach and detach listeners, the lifecycle observer
 * and the per-reload callback, so each of them can cancel or re-post the same instance. Each
 * reload throttles calls closer than 9500 ms apart and retries every 5000 ms while the container
 * is not shown.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import kotlin.jvm.internal.Ref

class GamNativeAdReloader(
    private val screenName: String,
    private val listener: AdLoadListener?,
    private val adsDetail: AdsDetail,
    private val container: ViewGroup,
    private val context: Context,
    private val controller: NativeAdsController,
    private val trackingScreen: String,
    private val layoutType: AdsLayoutType,
    private val listenerAds: AdActionListener,
    private val onShowAd: (Any?) -> Unit
) : AdLoadListener {
    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAM s:" + this.screenName + ", onAdFailedToLoad")
        this.listener?.onAdFailedToLoad(isRequestTimeout)
    }

    override fun onAdLoaded(isCached: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAM s:" + this.screenName + ", onAdLoaded")
        this.listener?.onAdLoaded(isCached)
        // The runnable is held by reference because it must re-post itself and is shared with
        // callbacks created before it exists.
        val reloadRunner = Ref.ObjectRef<Runnable>()
        // The time starts at 0, so the first reload is never throttled.
        val lastTimeCall = Ref.LongRef()
        val reloadTime = adsDetail.reloadTime
        // Elvis binds tighter than >=, so a null reloadTime counts as 0 and disables reloading;
        // 10000 enables it, 5000 does not.
        if (reloadTime ?: 0L >= 9500) {
            reloadRunner.element = Runnable { }
            val screen = this.screenName
            val container = this.container
            val context = this.context
            val trackingScreen = this.trackingScreen
            val layoutType = this.layoutType
            val adsDetail = this.adsDetail
            val listenerAds = this.listenerAds
            val onShowAd = this.onShowAd
            // The real runnable replaces the placeholder and passes the shared refs, so later runs
            // see the same runner and last-call time.
            reloadRunner.element = Runnable {
                reloadAd(
                    screen,
                    this.controller,
                    container,
                    lastTimeCall,
                    reloadRunner,
                    context,
                    trackingScreen,
                    isCached,
                    layoutType,
                    adsDetail,
                    listenerAds,
                    onShowAd
                )
            }
            // When detached, any pending post is removed; when attached, a detach listener is
            // registered with the same runner.
            if (!ViewCompat.isAttachedToWindow(this.container)) {
                this.container.removeCallbacks(reloadRunner.element)
                AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAM s:" + this.screenName + ", doOnDetach")
            } else {
                this.container.addOnAttachStateChangeListener(GamNativeReloadOnDetachListener(this.container, this.container, reloadRunner, this.screenName))
            }
            // When attached, the first reload is posted after reloadTime, removing any earlier
            // post so only one is queued; otherwise an attach listener receives the runner.
            if (ViewCompat.isAttachedToWindow(this.container)) {
                this.container.removeCallbacks(reloadRunner.element)
                runCatching {
                    this.container.postDelayed(reloadRunner.element, adsDetail.reloadTime ?: 9500L)
                    AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAM s:" + this.screenName + ", doOnAttach")
                }
            } else {
                this.container.addOnAttachStateChangeListener(GamNativeReloadOnAttachListener(this.container, this.container, reloadRunner, adsDetail, this.screenName))
            }
            // Hands the container and runnable to ActivityLifecycleHelper along with cancel and reload
            // callbacks.
            ActivityLifecycleHelper.observe(
                this.context,
                CancelReloadCallback(
                    this.container,
                    reloadRunner
                ),
                NativeReloadRunnable(
                    this.container,
                    reloadRunner,
                    this.adsDetail
                )
            )
        }
    }

    companion object {
        /**
         * Runs one reload pass and always leaves the runner re-posted or handed to
         * NativeAdReloadCallback for the next cycle.
         */
        private fun reloadAd(
            screen: String,
            controller: NativeAdsController,
            viewContain: ViewGroup,
            lastTimeCall: Ref.LongRef,
            reloadRunner: Ref.ObjectRef<Runnable>,
            activity: Context,
            trackingScreen: String,
            isCached: Boolean,
            layoutType: AdsLayoutType,
            adsDetail: AdsDetail,
            listenerAds: AdActionListener,
            onShowAd: (Any?) -> Unit
        ) {
            AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAM s:" + screen + ", onReload,c=" + controller.loadCount)
            if (viewContain.isShown) {
                // Example: last call at 100000 ms and now 105000 ms gives 5000 < 9500, so the pass
                // is deferred 9500 ms and nothing is shown.
                if (System.currentTimeMillis() - lastTimeCall.element < 9500L) {
                    viewContain.postDelayed(reloadRunner.element, 9500L)
                    AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAM s:" + screen + ", doOnAttach block call so fast")
                    return
                }
                runCatching {
                    lastTimeCall.element = System.currentTimeMillis()
                }
                // The result of showNativeAds goes to onShowAd, and NativeAdReloadCallback
                // receives the same runner so the next reload can be scheduled.
                onShowAd(
                    controller.managerAds.showNativeAds(
                        activity,
                        viewContain,
                        screen,
                        trackingScreen,
                        layoutType,
                        adsDetail,
                        listenerAds,
                        NativeAdReloadCallback(screen, viewContain, reloadRunner, adsDetail)
                    )
                )
            } else {
                AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAM s:$screen, onReload disable")
                // While the container is hidden, no ad is requested and the check repeats every
                // 5000 ms.
                viewContain.removeCallbacks(reloadRunner.element)
                viewContain.postDelayed(reloadRunner.element, 5000L)
            }
        }
    }
}
