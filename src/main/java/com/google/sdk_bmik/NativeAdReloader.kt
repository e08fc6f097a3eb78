/*
 * Passes native-ad load results on and, when the ad detail asks for it, keeps reloading the ad in
 * its container on a timer. One Runnable, held in a Ref so it can refer to itself, is posted on
 * the container and handed to attach, detach and activity-lifecycle helpers. Each run shows a new
 * ad through the controller's maxAds while the container is visible, and otherwise checks again
 * later.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class NativeAdReloader(private val screen: String,
                       private val listener: AdLoadListener?,
                       private val adDetail: AdsDetail,
                       private val container: ViewGroup,
                       private val context: Context,
                       private val loader: NativeAdsController,
                       private val trackingScreen: String,
                       private val adLayout: IkmWidgetAdLayout,
                       private val adsListener: AdActionListener,
                       private val onShowAd: (Any?) -> Unit) : AdLoadListener {
                           
    override fun onAdFailedToLoad(isDebug: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAXCustom s:${screen}, onAdFailedToLoad")
        listener?.onAdFailedToLoad(isDebug)
    }
    
    override fun onAdLoaded(isDebug: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAXCustom s:${screen}, onAdLoaded")
        listener?.onAdLoaded(isDebug)
        
        // Reloading starts only when reloadTime is at least 9500 ms; null counts as 0, so 12000
        // schedules reloads while 9000 or null schedules none.
        if ((adDetail.reloadTime ?: 0L) >= 9500L) {
            
            // The Ref gets an empty Runnable first so the real one, built next, can capture the
            // Ref and repost itself from reloadNativeAd.
            val reloadRunner = Ref.ObjectRef<Runnable>()
            reloadRunner.element = Runnable { }
            val lastTimeCall = Ref.LongRef()
            reloadRunner.element = Runnable { reloadNativeAd(reloadRunner, lastTimeCall) }
            
            // Cancel the pending reload once the container is detached
            if (!androidx.core.view.ViewCompat.isAttachedToWindow(container)) {
                container.removeCallbacks(reloadRunner.element)
                AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAXCustom s:${screen}, doOnDetach")
            } else {
                container.addOnAttachStateChangeListener(MaxNativeDetachReloadListener(container, container, reloadRunner, screen))
            }
            
            // Schedule the reload once the container is attached
            if (androidx.core.view.ViewCompat.isAttachedToWindow(container)) {
                container.removeCallbacks(reloadRunner.element)
                try {
                    val delay = adDetail.reloadTime ?: 9500L
                    // View.postDelayed runs the reload on the UI thread after reloadTime
                    // milliseconds.
                    container.postDelayed(reloadRunner.element, delay)
                    AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAXCustom s:${screen}, doOnAttach")
                } catch (ignored: Throwable) {
                }
            } else {
                container.addOnAttachStateChangeListener(MaxNativeAttachReloadListener(container, container, reloadRunner, adDetail, screen))
            }
            
            // ActivityLifecycleHelper gets the same container and runner twice: once in an object
            // that removes the callbacks and once in one that schedules again.
            ActivityLifecycleHelper.observe(context, RemoveRunnableCallbacks(container, reloadRunner), ReloadScheduleLambda(container, reloadRunner, adDetail))
        }
    }
    
    private fun reloadNativeAd(reloadRunner: Ref.ObjectRef<Runnable>, lastTimeCall: Ref.LongRef) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAXCustom s:${screen}, onReload")
        // A hidden container gets no new ad; the runner is cleared and posted again in 5000 ms, so
        // the check repeats until the container is shown.
        if (container.isShown) {
            try {
                lastTimeCall.element = System.currentTimeMillis()
            } catch (ignored: Throwable) {
            }
            // The new show gets a NativeReloadListener built on the same runner and ad detail, and
            // whatever showAds returns is passed to onShowAd.
            val ad = loader.maxAds.showAds(context, container, screen, trackingScreen, adLayout, adDetail, adsListener,
                NativeReloadListener(screen, container, reloadRunner, adDetail))
            onShowAd.invoke(ad)
        } else {
            AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAXCustom s:${screen}, onReload disable")
            container.removeCallbacks(reloadRunner.element)
            container.postDelayed(reloadRunner.element, 5000L)
        }
    }
    
}
