/*
 * Wraps a load listener for native ads: both results go to the optional listener first, and only a
 * successful load with a long enough reload time sets up repeated reloading. The reload runnable
 * sits in a shared Ref, so the attach and detach listeners, the lifecycle observer and reloadAd
 * all cancel or repost the same instance. On each run, reloadAd either shows a fresh ad through
 * the controller's manager and passes the result to onShowAd, or, when the container is hidden,
 * retries after five seconds.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import kotlin.jvm.internal.Ref

// Once loaded, reloads the ad every reloadTime ms while the container is shown,
// re-showing it via the captured NativeAdsController.
internal class ReloadingNativeAdCallback(
    private val screen: String,
    private val listener: AdLoadListener?,
    private val adsDetail: AdsDetail,
    private val viewContainer: ViewGroup,
    private val context: Context,
    private val adsManager: NativeAdsController,
    private val trackingScreen: String,
    private val adLayout: IkmWidgetAdLayout,
    private val listenerAds: AdActionListener,
    private val onShowAd: (Any?) -> Unit,
) : AdLoadListener {

    /**
     * Failure only forwards to the listener; no reload is set up.
     */
    override fun onAdFailedToLoad(isCached: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAMCustom s:${screen}, onAdFailedToLoad")
        listener?.onAdFailedToLoad(isCached)
    }

    override fun onAdLoaded(isCached: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAMCustom s:${screen}, onAdLoaded")
        listener?.onAdLoaded(isCached)
        // A null reloadTime counts as 0, which turns reloading off.
        val reloadTime = adsDetail.reloadTime ?: 0L
        // For example, a reloadTime of 9000 skips reloading entirely, while 9500 or 12000
        // schedules it.
        if (reloadTime >= 9500L) {
            var runnableRef = Ref.ObjectRef<Runnable>()
            // This placeholder makes the ref hold a runnable before the real one is built; the
            // next step overwrites it.
            runnableRef.element = Runnable(Companion::doNothing)
            // reloadAd sets this to the current time each time it shows an ad.
            val lastTimeCall = Ref.LongRef()
            // The runnable captures its own ref, so reloadAd and the listeners can cancel or
            // repost it by reference.
            runnableRef.element = Runnable {
                reloadAd(
                    screen,
                    viewContainer,
                    adsManager,
                    context,
                    trackingScreen,
                    adLayout,
                    adsDetail,
                    listenerAds,
                    onShowAd,
                    runnableRef,
                    lastTimeCall
                )
            }
            // If the container is detached, any pending post is removed now. If it is attached, a
            // NativeAdsDetachListener is registered with the same ref instead.
            if (!ViewCompat.isAttachedToWindow(viewContainer)) {
                viewContainer.removeCallbacks(runnableRef.element)
                AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAMCustom s:${screen}, doOnDetach")
            } else {
                viewContainer.addOnAttachStateChangeListener(
                    NativeAdsDetachListener(viewContainer, viewContainer, runnableRef, screen)
                )
            }
            // If attached, any earlier post is cleared and the first reload is queued; for
            // example, a reloadTime of 12000 runs it 12 s later. If detached, a
            // GamCustomReloadOnAttachListener receives the ref and details instead.
            if (ViewCompat.isAttachedToWindow(viewContainer)) {
                viewContainer.removeCallbacks(runnableRef.element)
                runCatching {
                    // If postDelayed throws, the error is swallowed and the attach log is skipped.
                    viewContainer.postDelayed(runnableRef.element, adsDetail.reloadTime ?: 9500L)
                    AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAMCustom s:${screen}, doOnAttach")
                }
            } else {
                viewContainer.addOnAttachStateChangeListener(
                    GamCustomReloadOnAttachListener(viewContainer, viewContainer, runnableRef, adsDetail, screen)
                )
            }
            // ActivityLifecycleHelper gets both a cancel action and a reload task bound to the same
            // runnable ref.
            ActivityLifecycleHelper.observe(
                context,
                RemoveCallbackAction(viewContainer, runnableRef),
                ReloadNativeAdTask(viewContainer, runnableRef, adsDetail)
            )
        }
    }

    companion object {
        private fun doNothing() {}

        /**
         * Runs from the posted runnable. When the container is shown, it stamps lastTimeCall,
         * shows an ad through the manager with a GamNativeReloadListener bound to the same
         * runnable ref, and passes the returned ad to onShowAd; it does not repost the runnable on
         * this path. When the container is hidden, it reposts the runnable after 5000 ms, so
         * checks continue until the view is shown or the callbacks are removed.
         */
        private fun reloadAd(
            screen: String,
            viewContainer: ViewGroup,
            adsManager: NativeAdsController,
            context: Context,
            trackingScreen: String,
            adLayout: IkmWidgetAdLayout,
            adsDetail: AdsDetail,
            listenerAds: AdActionListener,
            onShowAd: (Any?) -> Unit,
            runnableRef: Ref.ObjectRef<Runnable>,
            lastTimeCall: Ref.LongRef,
        ) {
            AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAMCustom s:${screen}, onReload")
            // isShown is true only when the view and all its ancestors are visible and attached to
            // a window.
            if (viewContainer.isShown) {
                runCatching { lastTimeCall.element = System.currentTimeMillis() }
                val ad = adsManager.managerAds.showAds(
                    context, viewContainer, screen, trackingScreen, adLayout, adsDetail, listenerAds,
                    GamNativeReloadListener(screen, viewContainer, runnableRef, adsDetail)
                )
                onShowAd(ad)
            } else {
                AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAMCustom s:${screen}, onReload disable")
                // Removing the runnable before reposting keeps at most one pending copy queued.
                viewContainer.removeCallbacks(runnableRef.element)
                viewContainer.postDelayed(runnableRef.element, 5_000L)
            }
        }
    }
}
