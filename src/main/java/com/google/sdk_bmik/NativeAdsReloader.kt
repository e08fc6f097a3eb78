/*
 * An AdLoadListener that forwards load results to a delegate. When a load succeeds and reloadTime
 * is at least 9500 ms, it starts a periodic reload of a custom native ad inside the container. One
 * Runnable, kept in a Ref, is posted on the container and cancelled from several places: detach,
 * attach, lifecycle callbacks and the reload itself. Each run either reloads, or puts itself back
 * in the queue after a fixed wait.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import kotlin.jvm.internal.Ref

internal class NativeAdsReloader(
    private val screen: String,
    private val listener: AdEventDelegateListener?,
    private val adsDetail: AdsDetail,
    private val container: ViewGroup,
    private val context: Context,
    private val controller: NativeAdsController,
    private val trackingScreen: String,
    private val layoutType: AdsLayoutType,
    private val adsListener: AdsListener,
    private val onShowAd: (Any?) -> Unit
) : AdLoadListener {

    override fun onAdLoaded(priority: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAX s:$screen, onAdLoaded")
        listener?.onAdLoaded(priority)
        // A null reloadTime counts as 0, so no periodic reload starts.
        val reload = adsDetail.reloadTime ?: 0L
        // Periodic reload only when the configured interval is at least 9.5 seconds
        if (reload >= 9500L) {
            val reloadRunner = Ref.ObjectRef<Runnable>()
            reloadRunner.element = Runnable {}
            // lastTimeCall starts at 0, so the first reload always passes the 9.5 second check:
            // the current time minus 0 is far larger.
            val lastTimeCall = Ref.LongRef()
            reloadRunner.element = Runnable {
                reloadNativeAd(
                    screen, controller, container, lastTimeCall,
                    reloadRunner, context, trackingScreen, priority,
                    layoutType, adsDetail, adsListener, onShowAd
                )
            }
            // Leaving the window cancels the pending reload, so a detached container stops its
            // reload cycle.
            container.doOnDetach {
                container.removeCallbacks(reloadRunner.element)
                AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAX s:$screen, doOnDetach")
            }
            // When the container is already attached, doOnAttach would never fire for it, so the
            // first reload is scheduled here directly.
            if (container.isAttachedToWindow) {
                container.removeCallbacks(reloadRunner.element)
                runCatching {
                    container.postDelayed(reloadRunner.element, adsDetail.reloadTime ?: 9500L)
                    AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAX s:$screen, doOnAttach")
                }
            } else {
                container.doOnAttach {
                    container.removeCallbacks(reloadRunner.element)
                    runCatching {
                        container.postDelayed(reloadRunner.element, adsDetail.reloadTime ?: 9500L)
                        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAX s:$screen, doOnAttach")
                    }
                }
            }
            // The first callback cancels any pending reload. The second one clears it and
            // schedules a fresh one after the full interval, so only one post is ever queued.
            ActivityLifecycleHelper.observe(context, {
                container.removeCallbacks(reloadRunner.element)
            }) {
                container.removeCallbacks(reloadRunner.element)
                runCatching {
                    container.postDelayed(reloadRunner.element, adsDetail.reloadTime ?: 9500L)
                    AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmob4ad s:$screen, doOnAttach")
                }
            }
        }
    }

    override fun onAdFailedToLoad(priority: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAX s:$screen, onAdFailedToLoad")
        listener?.onAdFailedToLoad(priority)
    }

    companion object {
        /**
         * This runs on each scheduled tick. When the container is hidden, it cancels itself and
         * retries after 5000 ms without loading. When it is visible and under 9.5 seconds have
         * passed since the last reload, it requeues itself after 9500 ms. Otherwise it records the
         * time and shows a new custom native ad through maxAds.
         */
        private fun reloadNativeAd(
            screen: String,
            controller: NativeAdsController,
            container: ViewGroup,
            lastTimeCall: Ref.LongRef,
            reloadRunner: Ref.ObjectRef<Runnable>,
            context: Context,
            trackingScreen: String,
            priority: Boolean,
            layoutType: AdsLayoutType,
            adsDetail: AdsDetail,
            adsListener: AdsListener,
            onShowAd: (Any?) -> Unit
        ) {
            AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAX s:$screen, onReload,c=${controller.loadCount}")
            if (container.isShown) {
                // Calls closer than 9.5 seconds apart are postponed instead of reloading
                if (System.currentTimeMillis() - lastTimeCall.element < 9500L) {
                    // No removeCallbacks happens before this repost, unlike the hidden branch.
                    container.postDelayed(reloadRunner.element, 9500L)
                    AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAX s:$screen, doOnAttach block call so fast")
                    return
                }
                runCatching {
                    lastTimeCall.element = System.currentTimeMillis()
                }
                // The result of showCustomNativeAds goes to onShowAd. NativeMaxReloadListener
                // receives the same reloadRunner Ref, so it can reach the runnable that this cycle
                // posts.
                onShowAd(
                    controller.maxAds.showCustomNativeAds(
                        context,
                        container,
                        screen,
                        trackingScreen,
                        layoutType,
                        adsDetail,
                        adsListener,
                        NativeMaxReloadListener(screen, container, reloadRunner, adsDetail)
                    )
                )
            } else {
                AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAX s:$screen, onReload disable")
                container.removeCallbacks(reloadRunner.element)
                container.postDelayed(reloadRunner.element, 5000L)
            }
        }
    }
}
