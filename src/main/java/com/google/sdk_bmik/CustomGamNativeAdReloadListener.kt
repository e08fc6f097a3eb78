/*
 * Forwards load results for a custom GAM native ad to the optional listener. After a successful
 * load it sets up periodic reloading when adsDetail.reloadTime is at least 9500 ms. A single
 * runnable, held in a shared reference, is posted on the container with a delay of reloadTime. It
 * is cancelled when the view detaches and reposted when it attaches, and the activity lifecycle
 * helper can also cancel or restart it. Each run shows a new ad only while the container is shown;
 * otherwise it checks again 5 s later. For example, with reloadTime 15000 a visible container gets
 * a new ad about every 15 s. A null reloadTime counts as 0, so no reload is scheduled.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import kotlin.jvm.internal.Ref
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto

internal class CustomGamNativeAdReloadListener(
    private val screen: String,
    private val listener: AdLoadCallback?,
    private val adsDetail: AdsDetail,
    private val viewContainer: ViewGroup,
    private val context: Context,
    private val adsHelper: NativeAdsController,
    private val trackingScreen: String,
    private val layoutType: AdsLayoutType,
    private val listenerAds: AdsListener,
    private val onShowAd: (Any?) -> Unit
) : AdLoadCallback {

    override fun onAdFailedToLoad(flag: Boolean) {
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeGAM s:$screen, onReload")
        listener?.onAdFailedToLoad(flag)
    }

    override fun onAdLoaded(flag: Boolean) {
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeGAM s:$screen, onReload")
        listener?.onAdLoaded(flag)
        // Periodic reload is only scheduled for intervals of at least 9.5 seconds
        if ((adsDetail.reloadTime ?: 0L) >= 9500L) {
            // The runnable sits in a Ref so that showCustomNativeAd and NativeReloadListener can
            // post or remove the same instance. The placeholder keeps the reference non-null until
            // the real runnable is assigned.
            val reloadRunner = Ref.ObjectRef<Runnable>()
            reloadRunner.element = Runnable { doNothing() }
            // lastTimeCall receives the wall-clock time of each reload that actually shows an ad.
            val lastTimeCall = Ref.LongRef()
            reloadRunner.element = Runnable {
                showCustomNativeAd(
                    screen,
                    viewContainer,
                    adsHelper,
                    context,
                    trackingScreen,
                    flag,
                    layoutType,
                    adsDetail,
                    listenerAds,
                    onShowAd,
                    reloadRunner,
                    lastTimeCall
                )
            }
            // The view's attach and detach hooks stop the timer while the container is off screen.
            // On attach, any pending post is removed before a new one is made, so only one reload
            // is queued.
            viewContainer.doOnDetach {
                viewContainer.removeCallbacks(reloadRunner.element)
                SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeGAM s:$screen, doOnDetach")
            }
            viewContainer.doOnAttach {
                viewContainer.removeCallbacks(reloadRunner.element)
                try {
                    viewContainer.postDelayed(reloadRunner.element, adsDetail.reloadTime ?: 9500L)
                    SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeGAM s:$screen, doOnAttach")
                } catch (e: Throwable) {
                }
            }
            // The first lambda only cancels the pending reload. The second cancels and then
            // reposts it with the configured delay.
            ActivityLifecycleHelper.observe(
                context,
                { viewContainer.removeCallbacks(reloadRunner.element) },
                {
                    viewContainer.removeCallbacks(reloadRunner.element)
                    viewContainer.postDelayed(
                        reloadRunner.element,
                        adsDetail.reloadTime ?: 9500L
                    )
                }
            )
        }
    }

    companion object {

        private fun showCustomNativeAd(
            screen: String,
            viewContainer: ViewGroup,
            adsHelper: NativeAdsController,
            context: Context,
            trackingScreen: String,
            flag: Boolean,
            layoutType: AdsLayoutType,
            adsDetail: AdsDetail,
            listenerAds: AdsListener,
            onShowAd: (Any?) -> Unit,
            reloadRunner: Ref.ObjectRef<Runnable>,
            slot: Ref.LongRef
        ) {
            SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeGAM s:$screen, onReload")
            // isShown is false unless the view and all its ancestors are visible and attached. A
            // hidden container skips the show and is polled again instead.
            if (viewContainer.isShown) {
                try {
                    slot.element = System.currentTimeMillis()
                } catch (e: Throwable) {
                }
                // Whatever showCustomNativeAds returns goes to onShowAd. The NativeReloadListener
                // built here receives the same runner reference, so the next reload can be
                // scheduled from it.
                onShowAd(
                    adsHelper.managerAds.showCustomNativeAds(
                        context,
                        viewContainer,
                        screen,
                        trackingScreen,
                        layoutType,
                        adsDetail,
                        listenerAds,
                        NativeReloadListener(
                            screen,
                            viewContainer,
                            reloadRunner,
                            adsDetail
                        )
                    )
                )
            } else {
                SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeGAM s:$screen, onReload disable")
                viewContainer.removeCallbacks(reloadRunner.element)
                viewContainer.postDelayed(reloadRunner.element, 5000L)
            }
        }

        private fun doNothing() {}
    }
}
