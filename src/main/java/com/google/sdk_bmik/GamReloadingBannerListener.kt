/*
 * Wraps an ad load callback so that, after a successful load, the GAM banner in the container is
 * reloaded on a timer. onAdLoaded builds a Runnable whose body calls onReload, schedules it
 * depending on whether the container is attached, and registers lifecycle actions holding the same
 * runnable box. onReload either defers for 5 s while the container is hidden or asks the
 * AdManagerBannerHandler to show again, with a BannerReloadListener that is handed the same
 * runnable box and delay.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class GamReloadingBannerListener(
    private val listener: AdLoadCallback?,
    private val loadTime: Long,
    private val container: ViewGroup?,
    private val context: Context,
    private val screen: String,
    private val loader: AdManagerBannerHandler,
    private val adsDetail: AdsDetail,
    private val adsListener: AdsListener
): AdLoadCallback {
    companion object {
        fun onReload(
            screen: String,
            group: ViewGroup?,
            loader: AdManagerBannerHandler,
            context: Context,
            adsDetail: AdsDetail,
            adsListener: AdsListener,
            reloadRunner: Ref.ObjectRef<Runnable>,
            lastTimeCall: Ref.LongRef,
            loadTime: Long
        ) {
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam rLod showAds s:$screen, onReload start")
            // A missing or hidden container is not reloaded; the same runnable is queued again
            // after 5,000 ms to check once more, and with a null group nothing is queued here.
            if (group == null || !group.isShown) {
                SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam rLod showAds s:$screen, onReload disable")
                // Removing before posting leaves at most one pending copy of this runnable on the
                // view's queue.
                group?.removeCallbacks(reloadRunner.element)
                group?.postDelayed(reloadRunner.element, 5_000L)
            } else {
                try {
                    lastTimeCall.element = System.currentTimeMillis()
                } catch (e: Throwable) {
                }
                // The reload listener receives the same runnable box and loadTime as this cycle.
                loader.showAdsWithReload(
                    activity = context,
                    adsContainer = group,
                    nameScreen = screen,
                    itemAds = adsDetail,
                    adsListener = adsListener,
                    mAdsLoadCallback = BannerReloadListener(
                        adUnitId = screen,
                        container = group,
                        reloadTask = reloadRunner,
                        reloadDelay = loadTime,
                    )
                )
            }
        }

        fun noOp() {}

    }
    /**
     * Failures are only forwarded; no reload is scheduled for them.
     */
    override fun onAdFailedToLoad(enableReload: Boolean) {
        listener?.onAdFailedToLoad(enableReload)
    }

    override fun onAdLoaded(enableReload: Boolean) {
        listener?.onAdLoaded(enableReload)
        // Schedule reload callback
        if (loadTime >= 9_500L) {
            val lastTimeCall = Ref.LongRef()
            val reloadRunner = Ref.ObjectRef<Runnable>()
            reloadRunner.element = Runnable { noOp() }
            // The box lets the Runnable pass a reference to itself into onReload, which queues
            // reloadRunner.element again.
            reloadRunner.element = Runnable {
                onReload(screen, container, loader, context, adsDetail, adsListener, reloadRunner, lastTimeCall, loadTime)
            }
            if (container != null) {
                // When the container is already attached, ReloadDetachListener is added to watch
                // for its detach.
                if (!ViewCompat.isAttachedToWindow(container)) {
                    // A detached container has any pending copy of this runnable removed.
                    container.removeCallbacks(reloadRunner.element)
                    SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam rLod showAds s:$screen, doOnDetach")
                } else {
                    container.addOnAttachStateChangeListener(
                        ReloadDetachListener(
                            view = container,
                            container = container,
                            reloadTask = reloadRunner,
                            scriptName = screen
                        )
                    )
                }
            }
            if (container != null) {
                // An attached container gets its first reload after 2 s. Otherwise
                // GamBannerAttachListener waits for the attach.
                if (ViewCompat.isAttachedToWindow(container)) {
                    container.removeCallbacks(reloadRunner.element)
                    try {
                        container.postDelayed(reloadRunner.element, 2_000L)
                        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam rLod showAds s:$screen, doOnAttach")
                    } catch (e: Throwable) {}
                } else {
                    container.addOnAttachStateChangeListener(
                        GamBannerAttachListener(
                            container = container,
                            parentView = container,
                            retryRunnable = reloadRunner,
                            tag = screen
                        )
                    )
                }
            }
            // Two actions are registered for the context through ActivityLifecycleHelper: one gets
            // the container and the runnable box for removing callbacks, the other the box and
            // loadTime for reposting after that delay.
            ActivityLifecycleHelper.observe(
                context,
                GamBannerRemoveCallbacksAction(
                    container = container,
                    runnable = reloadRunner
                ),
                ViewDelayedRepostAction(
                    container = container,
                    runnableHolder = reloadRunner,
                    delayMillis = loadTime
                )
            )
        }
    }
}
