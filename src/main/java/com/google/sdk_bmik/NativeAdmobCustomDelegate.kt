/*
 * Forwards each AdMob custom native load result to an optional delegate and, after a successful
 * load, sets up periodic reloading of the ad in viewContain. The reload Runnable lives in a shared
 * Ref, so attach and detach listeners, the activity lifecycle observer and the reload itself all
 * post or cancel the same instance. Each reload shows a fresh ad through the controller's AdMob
 * ads and passes the result to onShowAd. While the container is not shown, the reload retries
 * every 5 seconds.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import kotlin.jvm.internal.Ref
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

class NativeAdmobCustomDelegate(
    private val screenName: String,
    private val delegate: AdLoadCallback?,
    private val adsDetail: AdsDetail,
    private val viewContain: ViewGroup,
    private val activity: Context,
    private val adsController: NativeAdsController,
    private val trackingScreen: String,
    private val adLayout: IkmWidgetAdLayout,
    private val listenerAds: AdsListener,
    private val onShowAd: Function1<Any?, Unit>
) : AdLoadCallback {
    /**
     * Failures are only logged and forwarded, and no reload is scheduled from here.
     */
    override fun onAdFailedToLoad(flag: Boolean) {
        logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom s:$screenName, onAdFailedToLoad")
        delegate?.onAdFailedToLoad(flag)
    }

    override fun onAdLoaded(flag: Boolean) {
        logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom s:$screenName, onAdLoaded")
        delegate?.onAdLoaded(flag)
        // Automatic reloading only applies when the configured reload interval is at least 9.5 seconds
        if ((adsDetail.reloadTime ?: 0L) >= 9500L) {
            // A null reloadTime counts as 0 and never reaches this block. The Ref first gets a
            // no-op placeholder, which the real Runnable then replaces; that Runnable passes this
            // same Ref on to reloadNativeAd.
            val reloadRunner = Ref.ObjectRef<Runnable>()
            reloadRunner.element = Runnable { doNothing() }
            // lastTimeCall starts at 0 and is set to the current time by each reload that actually
            // shows an ad.
            val lastTimeCall = Ref.LongRef()

            reloadRunner.element = Runnable {
                NativeAdmobCustomDelegate.reloadNativeAd(
                    screenName,
                    viewContain,
                    adsController,
                    activity,
                    trackingScreen,
                    adLayout,
                    adsDetail,
                    listenerAds,
                    onShowAd,
                    reloadRunner,
                    lastTimeCall
                )
            }

            // If the container is already detached, any posted runner is removed now. Otherwise a
            // NativeViewDetachListener is registered on the container with the same Ref.
            if (!ViewCompat.isAttachedToWindow(viewContain)) {
                viewContain.removeCallbacks(reloadRunner.element)
                logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom s:$screenName, doOnDetach")
            } else {
                viewContain.addOnAttachStateChangeListener(
                    NativeViewDetachListener(
                        viewContain,
                        viewContain,
                        reloadRunner,
                        screenName
                    )
                )
            }

            // Any earlier post of this runner is removed before the new one, so only one copy is
            // queued. runCatching swallows any exception from posting. Example: with reloadTime
            // 15000, the first reload runs 15 seconds after this load.
            if (ViewCompat.isAttachedToWindow(viewContain)) {
                viewContain.removeCallbacks(reloadRunner.element)
                runCatching {
                    viewContain.postDelayed(
                        reloadRunner.element,
                        adsDetail.reloadTime
                            ?: 9500
                    )
                    logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom s:$screenName, doOnAttach")
                }
            } else {
                // When the container is not attached, scheduling is handed to an
                // AdmobCustomReloadOnAttachListener that receives the Ref and adsDetail.
                viewContain.addOnAttachStateChangeListener(
                    AdmobCustomReloadOnAttachListener(
                        viewContain,
                        viewContain,
                        reloadRunner,
                        adsDetail,
                        screenName
                    )
                )
            }

            // Ties the same Ref and container to the activity's lifecycle, with one action that
            // removes the runner and one that schedules it from adsDetail.
            ActivityLifecycleHelper.observe(
                activity,
                RemoveReloadLambda(viewContain, reloadRunner),
                AdmobCustomReloadScheduler(viewContain, reloadRunner, adsDetail)
            )
        }
    }

    companion object {
        /**
         * Runs as the body of the reload Runnable. When the container is shown, it stamps the call
         * time and shows a fresh ad, giving a NativeReloadCallback the Ref and adsDetail.
         * Otherwise it reposts the runner.
         */
        private fun reloadNativeAd(
            screen: String,
            viewContain: ViewGroup,
            adsController: NativeAdsController,
            activity: Context,
            trackingScreen: String,
            adLayout: IkmWidgetAdLayout,
            adsDetail: AdsDetail,
            listenerAds: AdsListener,
            onShowAd: Function1<Any?, Unit>,
            reloadRunner: Ref.ObjectRef<Runnable>,
            lastTimeCall: Ref.LongRef
        ) {
            logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom s:$screen, onReload")
            if (viewContain.isShown) {
                // Any throwable while stamping the time is ignored, so the show below still runs.
                try {
                    lastTimeCall.element = System.currentTimeMillis()
                } catch (t: Throwable) {
                }
                val ad = adsController.admobAds.showAds(
                    activity, viewContain, screen, trackingScreen, adLayout, adsDetail, listenerAds,
                    NativeReloadCallback(screen, viewContain, reloadRunner, adsDetail)
                )
                // Whatever showAds returned is handed to onShowAd unchecked.
                onShowAd(ad)
            } else {
                // The container is hidden: try again in 5 seconds
                logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom s:$screen, onReload disable")
                // Removing before posting leaves this runner queued only once, 5000 ms ahead.
                viewContain.removeCallbacks(reloadRunner.element)
                viewContain.postDelayed(reloadRunner.element, 5000)
            }
        }

        /**
         * Body of the placeholder Runnable stored before the real reload runner.
         */
        private fun doNothing() {}
    }
}
