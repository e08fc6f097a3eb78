/*
 * Wraps an ad load callback and, after a successful load, sets up a periodic native ad reload on a
 * container. The reload runnable lives in a shared Ref so that attach, detach and activity
 * lifecycle hooks all post or cancel the same instance. Each run shows a new custom native ad
 * through the controller if the container is visible. Otherwise it retries in 5 seconds. A failed
 * load is only logged and forwarded.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import kotlin.jvm.internal.Ref

internal class ReloadingNativeAdListener(
    private val screen: String,
    private val listener: AdLoadCallback?,
    private val adsDetail: AdsDetail,
    private val container: ViewGroup,
    private val activity: Context,
    private val adsController: NativeAdsController,
    private val trackingScreen: String,
    private val layoutType: AdsLayoutType,
    private val listenerAds: AdsListener,
    private val onShowAd: (Any?) -> Unit,
) : AdLoadCallback {

    override fun onAdLoaded(reload: Boolean) {

        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ rLod showCustomNativeAdMob s:" + screen + ", onReload"
        )

        listener?.onAdLoaded(reload)

        // Reloading is set up only when reloadTime is at least 9500 ms. A reloadTime of 9000 or
        // null (read as 0) sets up nothing, while 12000 schedules a reload 12000 ms after attach.
        if ((adsDetail.reloadTime ?: 0L) >= 9500L) {

            val reloadRunner = Ref.ObjectRef<Runnable>()

            // The placeholder lets the lambda below capture reloadRunner and pass the Ref itself
            // on to showReloadingAd and its listeners.
            reloadRunner.element = Runnable { }

            // Shared across every run of the runnable, and set to the time of the latest show
            // attempt.
            val lastTimeCall = Ref.LongRef()

            reloadRunner.element =
                Runnable {

                    showReloadingAd(
                        screen,
                        container,
                        adsController,
                        activity,
                        trackingScreen,
                        reload,
                        layoutType,
                        adsDetail,
                        listenerAds,
                        onShowAd,
                        reloadRunner,
                        lastTimeCall
                    )
                }

            // doOnDetach
            if (!ViewCompat.isAttachedToWindow(container)) {

                // Nothing is posted yet on this path, so this only clears any copy of this same
                // instance. The attach branch below then waits for attachment.
                container.removeCallbacks(reloadRunner.element)

                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ rLod showCustomNativeAdMob s:" + screen + ", doOnDetach"
                )

            } else {

                // When already attached, this cleanup is registered and the runnable is posted
                // right after, so a later detach cancels the pending reload.
                container.addOnAttachStateChangeListener(
                    DetachCleanupListener(container, container, reloadRunner, screen)
                )
            }

            // doOnAttach
            if (ViewCompat.isAttachedToWindow(container)) {

                container.removeCallbacks(reloadRunner.element)

                try {

                    container.postDelayed(
                        reloadRunner.element,
                        adsDetail.reloadTime ?: 9500L
                    )

                    SdkLog.logDebugIfEnabled(
                        "NativeAdsController_ rLod showNativeAdmobCustom s:" + screen + ", doOnAttach"
                    )

                } catch (e: Throwable) {
                }

            } else {

                // Deferred scheduling: the first post happens when the container attaches.
                container.addOnAttachStateChangeListener(
                    ReloadOnAttachListener(container, container, reloadRunner, adsDetail, screen)
                )
            }

            // Registers cancel and reload actions with ActivityLifecycleHelper for this activity.
            ActivityLifecycleHelper.observe(
                activity,
                RemoveCallbacksAction(container, reloadRunner),
                ReloadAdsTask(container, reloadRunner, adsDetail)
            )
        }
    }

    /**
     * No reload is scheduled on failure. The log text matches the success path.
     */
    override fun onAdFailedToLoad(reload: Boolean) {

        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ rLod showCustomNativeAdMob s:" + screen + ", onReload"
        )

        listener?.onAdFailedToLoad(reload)
    }

    private companion object {

        /**
         * Runs each time the reload runnable fires. When the container is visible, this asks
         * admobAds to show a new custom native ad with a NativeAdReloadListener that shares the
         * same runnable, and passes the result to onShowAd. It does not repost the runnable itself
         * on that path.
         */
        fun showReloadingAd(
            screen: String,
            viewContain: ViewGroup,
            controller: NativeAdsController,
            activity: Context,
            trackingScreen: String,
            reload: Boolean,
            layoutType: AdsLayoutType,
            adsDetail: AdsDetail,
            listenerAds: AdsListener,
            onShowAd: (Any?) -> Unit,
            reloadRunner: Ref.ObjectRef<Runnable>,
            lastTimeCall: Ref.LongRef
        ) {

            SdkLog.logDebugIfEnabled(
                "NativeAdsController_ rLod showCustomNativeAdMob s:" + screen + ", onReload"
            )

            // isShown is false if the container or any ancestor is not visible or not attached to
            // a window.
            if (viewContain.isShown) {

                try {
                    lastTimeCall.element = System.currentTimeMillis()
                } catch (e: Throwable) {
                }

                val isShow = controller.admobAds.showCustomNativeAds(
                    activity,
                    viewContain,
                    screen,
                    trackingScreen,
                    layoutType,
                    adsDetail,
                    listenerAds,
                    NativeAdReloadListener(
                        screen,
                        viewContain,
                        reloadRunner,
                        adsDetail,
                    )
                )

                onShowAd(isShow)

            } else {

                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ rLod showCustomNativeAdMob s:" + screen + ", onReload disable"
                )

                // Removing before posting keeps one pending copy. While the container stays
                // hidden, it is checked every 5000 ms until a detach cancels it.
                viewContain.removeCallbacks(reloadRunner.element)
                viewContain.postDelayed(reloadRunner.element, 5000L)
            }
        }
    }
}
