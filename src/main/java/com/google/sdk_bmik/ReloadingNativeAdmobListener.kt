/*
 * Wraps an AdMob native load callback so that, after a successful load, the container reshows a
 * fresh ad on a timer. Failures and successes are first forwarded to the optional outer callback.
 * On success with a long enough reload time, one self-reposting runnable is shared through a
 * reference. The attach and detach hooks, the activity lifecycle observer and onReload each clear
 * or repost it on the container.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import kotlin.jvm.internal.Ref

internal class ReloadingNativeAdmobListener(
    private val screenTag: String,
    private val loadListener: AdLoadCallback?,
    private val adsDetail: AdsDetail,
    private val container: ViewGroup,
    private val context: Context,
    private val controller: NativeAdsController,
    private val trackingScreen: String,
    private val layoutType: AdsLayoutType,
    private val adsListener: AdsListener,
    private val onShowAd: (Any?) -> Unit,
) : AdLoadCallback {
    override fun onAdFailedToLoad(isMax: Boolean) {
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmob s:$screenTag, onAdFailedToLoad")
        loadListener?.onAdFailedToLoad(isMax)
    }

    override fun onAdLoaded(isMax: Boolean) {
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmob s:$screenTag, onAdLoaded")
        loadListener?.onAdLoaded(isMax)
        // Schedule periodic reloads while the container is attached.
        if ((adsDetail.reloadTime ?: 0L) >= 9500L) {
            val fire: Ref.ObjectRef<Runnable> = Ref.ObjectRef()
            // Gives the reference a Runnable first; the real one below captures the reference
            // itself so onReload can repost it.
            fire.element = Runnable { }
            // Holds the time of the last reshow. It starts at 0, so the first tick always passes
            // the 9500 ms guard.
            val lastTimeCall = Ref.LongRef()
            fire.element =
                Runnable {
                    onReload(
                        screenTag = screenTag,
                        controller = controller,
                        viewContain = container,
                        lastTimeCall = lastTimeCall,
                        reloadRunner = fire,
                        activity = context,
                        trackingScreen = trackingScreen,
                        isMax = isMax,
                        layoutType = layoutType,
                        adsDetail = adsDetail,
                        listenerAds = adsListener,
                        onShowAd = onShowAd,
                    )
                }
            // Leaving the window cancels the pending reload, so no tick runs against a detached
            // container.
            container.doOnDetach {
                container.removeCallbacks(fire.element)
                SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmob s:$screenTag, doOnDetach")
            }
            // Clears any queued run before posting, so reattaching does not stack a second timer;
            // an already attached container posts at once.
            container.doOnAttach {
                container.removeCallbacks(fire.element)
                runCatching {
                    container.postDelayed(fire.element, adsDetail.reloadTime ?: 9500L)
                    SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom s:$screenTag, doOnAttach")
                }
            }
            // Passes the container and the runnable reference to lifecycle callbacks registered
            // for the hosting context.
            ActivityLifecycleHelper.observe(
                context,
                RemoveCallbacksLambda(container, fire),
                ReloadBannerTask(container, fire, adsDetail),
            )
        }
    }

    companion object {
        /**
         * Runs on each timer tick. It shows a new AdMob native ad only when the container is shown
         * and at least 9500 ms have passed since the last show. The show callback gets the
         * container and runnable reference, and the showNativeAds result goes to onShowAd.
         */
        private fun onReload(
            screenTag: String,
            controller: NativeAdsController,
            viewContain: ViewGroup,
            lastTimeCall: Ref.LongRef,
            reloadRunner: Ref.ObjectRef<Runnable>,
            activity: Context,
            trackingScreen: String,
            isMax: Boolean,
            layoutType: AdsLayoutType,
            adsDetail: AdsDetail,
            listenerAds: AdsListener,
            onShowAd: (Any?) -> Unit,
        ) {
            SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmob s:$screenTag, onReload,c=${controller.loadCount}")
            if (viewContain.isShown) {
                // Example: a last show at t=20000 and a tick at t=25000 give 5000 < 9500, so the
                // tick is retried 9500 ms later instead of showing.
                if (System.currentTimeMillis() - lastTimeCall.element < 9500L) {
                    viewContain.postDelayed(reloadRunner.element, 9500L)
                    SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmob s:$screenTag, doOnAttach block call so fast")
                } else {
                    // Stamping the time before showing makes a quick second tick fall into the
                    // guard above.
                    runCatching {
                        lastTimeCall.element = System.currentTimeMillis()
                    }
                    onShowAd(
                        controller.admobAds.showNativeAds(
                            activity = activity,
                            container = viewContain,
                            screen = screenTag,
                            trackingScreen = trackingScreen,
                            layoutType = layoutType,
                            adsDetail = adsDetail,
                            adsListener = listenerAds,
                            mAdsListener = ReloadNativeAdCallback(screenTag, viewContain, reloadRunner, adsDetail),
                        ),
                    )
                }
            } else {
                // For a hidden container, any queued run is cleared and the check is retried after
                // 5000 ms, so the cycle resumes once the container is shown again.
                SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmob s:$screenTag, onReload disable")
                viewContain.removeCallbacks(reloadRunner.element)
                viewContain.postDelayed(reloadRunner.element, 5000L)
            }
        }
    }
}
