/*
 * Wraps an AdLoadListener so that a successful load can schedule banner reloads on the container
 * view. Failures are only forwarded. On a load, when loadTimeMs is at least 9500, it builds a
 * Runnable that calls reloadBanner and ties that Runnable to the container's attach state and to
 * lifecycle callbacks for the context. Each run either asks the AdMob handler to show a fresh ad,
 * if the container is visible, or re-posts itself to check again after 5000 ms.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class ReloadingBannerListener(
    private val listener: AdLoadListener?,
    private val loadTimeMs: Long,
    private val container: ViewGroup?,
    private val context: Context,
    private val screen: String,
    private val adsManager: AdMobBannerManager,
    private val adsDetail: AdsDetail,
    private val adsListener: AdActionListener
) : AdLoadListener {
    companion object {
        private fun doNothing() {
        }

        /**
         * reloadRef is passed in so the Runnable can reschedule itself. It goes on to
         * BannerReloadListener together with loadTimeMs.
         */
        private fun reloadBanner(
            screen: String,
            container: ViewGroup?,
            adsManager: AdMobBannerManager,
            context: Context,
            adsDetail: AdsDetail,
            adsListener: AdActionListener,
            reloadRef: Ref.ObjectRef<Runnable>,
            reloadTimeRef: Ref.LongRef,
            loadTimeMs: Long
        ) {
            SdkLog.logDebugIfEnabled(
                "BaseBannerAds BannerAdsMob rLod showAds s:${screen}, onReload start"
            )
            // isShown is true only when the container and all its ancestors are visible and it is
            // attached. A null container skips both branches' view calls, so nothing is posted
            // again.
            if (container != null && container.isShown) {
                kotlin.runCatching {
                    reloadTimeRef.element = System.currentTimeMillis()
                }
                adsManager.showAdsWithReload(
                    context, container, screen, adsDetail, adsListener,
                    BannerReloadListener(screen, container, reloadRef, loadTimeMs)
                )
            } else {
                SdkLog.logDebugIfEnabled(
                    "BaseBannerAds BannerAdsMob rLod showAds s:${screen}, onReload disable"
                )
                // Removing any pending copies before posting keeps a single queued run. A hidden
                // banner is therefore checked again every 5000 ms.
                container?.removeCallbacks(reloadRef.element)
                container?.postDelayed(reloadRef.element, 5000L)
            }
        }
    }

    override fun onAdFailedToLoad(type: Boolean) {
        listener?.onAdFailedToLoad(type)
    }

    override fun onAdLoaded(type: Boolean) {
        listener?.onAdLoaded(type)
        // Reloading is set up only for loadTimeMs of 9500 or more. For example, a value of 9000
        // only forwards the load event.
        if (loadTimeMs >= 9500L) {
            val reloadTimeRef: Ref.LongRef = Ref.LongRef()
            val reloadRef: Ref.ObjectRef<Runnable> = Ref.ObjectRef<Runnable>()
            // The placeholder is replaced on the next line. The real Runnable reads reloadRef only
            // when it runs, which lets it hand itself to reloadBanner for rescheduling.
            reloadRef.element = Runnable { doNothing() }
            reloadRef.element = Runnable {
                reloadBanner(
                    screen,
                    container,
                    adsManager,
                    context,
                    adsDetail,
                    adsListener,
                    reloadRef,
                    reloadTimeRef,
                    loadTimeMs
                )
            }
            // First pass over the container: if it is detached, pending runs are removed; if it is
            // attached, a BannerDetachListener is added.
            container?.let {
                if (!ViewCompat.isAttachedToWindow(it)) {
                    it.removeCallbacks(reloadRef.element)
                    SdkLog.logDebugIfEnabled(
                        "BaseBannerAds BannerAdsMob rLod showAds s:${screen}, doOnDetach"
                    )
                } else {
                    it.addOnAttachStateChangeListener(
                        BannerDetachListener(it, it, reloadRef, screen)
                    )
                }
            }
            // Second pass, using the same attach check: a detached container gets a
            // BannerAttachListener. An attached one has the first reload posted 2000 ms from now,
            // and any exception from posting is ignored.
            container?.let {
                if (!ViewCompat.isAttachedToWindow(it)) {
                    it.addOnAttachStateChangeListener(
                        BannerAttachListener(it, it, reloadRef, screen)
                    )
                } else {
                    it.removeCallbacks(reloadRef.element)
                    try {
                        it.postDelayed(reloadRef.element, 2000L)
                        SdkLog.logDebugIfEnabled(
                            "BaseBannerAds BannerAdsMob rLod showAds s:${screen}, doOnAttach"
                        )
                    } catch (e: Throwable) {
                    }
                }
            }
            // Registers two actions for the context, both built from the container and reloadRef:
            // one removes the Runnable's pending callbacks, and the other re-posts it using
            // loadTimeMs.
            ActivityLifecycleHelper.observe(
                context,
                BannerRemoveCallbacksLambda(container, reloadRef),
                RepostDelayedAction(container, reloadRef, loadTimeMs)
            )
        }
    }
}
