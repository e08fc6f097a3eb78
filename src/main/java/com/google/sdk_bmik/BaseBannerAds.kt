/*
 * Holds shared banner state: lists of loaded and pending ads plus loading and showing flags backed
 * by main-thread timeouts. Setting a flag to true re-arms a delayed Runnable, so a flag left on is
 * cleared after 60 seconds for loading or 2 seconds for collapse showing; setting it false cancels
 * that Runnable. The companion sizes banners from the display width in dp, falling back to fixed
 * sizes when metrics are missing or reading them throws.
 */
package com.google.sdk_bmik

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.google.android.gms.ads.AdSize
import java.util.ArrayList
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

abstract class BaseBannerAds {

    /**
     * Bound to the main looper, so the delayed timeouts run on the main thread whichever thread
     * arms them.
     */
    private val mainHandler: Handler? by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Each timeout is one stored Runnable instance, so removeCallbacks cancels exactly the one
     * posted earlier.
     */
    private val adsLoadingTimeout = Runnable { resetAdsLoading(this) }
    private val otherAdsLoadingTimeout = Runnable { runCancelOtherAds(this) }
    protected val timeoutMillis = 60000L
    private val collapseLoadingTimeout = Runnable { resetCollapseAdsLoading(this) }
    private val collapseShowingTimeout = Runnable { resetCollapseAdsShowing(this) }

    /**
     * The getters return these same lists, not copies, so changes made through them alter this
     * state.
     */
    internal val loadedAds = ArrayList<BaseLoadedAdsDto>()
    internal val pendingAds = ArrayList<BaseLoadedAdsDto>()

    @JvmField
    var adsLoading = false

    @JvmField
    var otherAdsLoading = false

    @JvmField
    var collapseAdsLoading = false

    @JvmField
    var collapseAdsShowing = false

    fun addLoadedAd(ad: BaseLoadedAdsDto) {
        loadedAds.add(ad)
    }

    fun getLoadedAds(): ArrayList<BaseLoadedAdsDto> {
        return loadedAds
    }

    fun removeLoadedAd(ad: BaseLoadedAdsDto) {
        loadedAds.remove(ad)
    }

    fun removePendingAd(ad: BaseLoadedAdsDto) {
        pendingAds.remove(ad)
    }

    fun resetOtherAdsLoading() {
        otherAdsLoading = false
    }

    fun cancelOtherAdsLoading() {
        logDebugIfEnabled("BaseBannerAds : set OtherAdsLoading=false")
        // Removes the other-ads timeout from the main handler; the otherAdsLoading flag is cleared
        // separately by resetOtherAdsLoading.
        mainHandler?.removeCallbacks(otherAdsLoadingTimeout)
    }

    fun addPendingAd(ad: BaseLoadedAdsDto) {
        pendingAds.add(ad)
    }

    fun getPendingAds(): ArrayList<BaseLoadedAdsDto> {
        return pendingAds
    }

    fun isCollapseAdsShowing(): Boolean {
        return collapseAdsShowing
    }

    fun setCollapseAdsLoading(isLoading: Boolean) {
        logDebugIfEnabled("BaseBannerAds : set mOnCollapseAdsLoading=$isLoading")
        if (isLoading) {
            // Removing before posting keeps one pending timeout, so repeated true calls restart
            // the 60-second window instead of stacking.
            mainHandler?.removeCallbacks(collapseLoadingTimeout)
            mainHandler?.postDelayed(collapseLoadingTimeout, timeoutMillis)
        } else {
            mainHandler?.removeCallbacks(collapseLoadingTimeout)
        }
        collapseAdsLoading = isLoading
    }

    fun setCollapseAdsShowing(isShowing: Boolean) {
        logDebugIfEnabled("BaseBannerAds : set mOnCollapseAdsShowing=$isShowing")
        if (isShowing) {
            mainHandler?.removeCallbacks(collapseShowingTimeout)
            // Collapse showing uses a 2000 ms window, cleared two seconds after the last true
            // call.
            mainHandler?.postDelayed(collapseShowingTimeout, 2000)
        } else {
            mainHandler?.removeCallbacks(collapseShowingTimeout)
        }
        collapseAdsShowing = isShowing
    }

    fun getHandler(): Handler? {
        return mainHandler
    }

    fun setAdsLoading(isLoading: Boolean) {
        logDebugIfEnabled("BaseBannerAds : set OnAdsLoading=$isLoading")
        if (isLoading) {
            mainHandler?.removeCallbacks(adsLoadingTimeout)
            mainHandler?.postDelayed(adsLoadingTimeout, timeoutMillis)
        } else {
            mainHandler?.removeCallbacks(adsLoadingTimeout)
        }
        adsLoading = isLoading
    }

    /**
     * True only when at least two loaded ads share the priority; priorities [1, 1, 2] give true
     * for 1 and false for 2.
     */
    fun hasMultipleAdsWithPriority(priority: Int): Boolean {
        val adsCount = loadedAds.count { it.priority == priority }
        return adsCount > 1
    }

    companion object {
        private fun resetAdsLoading(base: BaseBannerAds) {
            base.setAdsLoading(false)
        }

        private fun resetCollapseAdsLoading(base: BaseBannerAds) {
            base.setCollapseAdsLoading(false)
        }

        private fun resetCollapseAdsShowing(base: BaseBannerAds) {
            base.setCollapseAdsShowing(false)
        }

        private fun runCancelOtherAds(base: BaseBannerAds) {
            base.cancelOtherAdsLoading()
        }

        /**
         * Static so Java callers can size a banner without an instance; any exception while
         * reading metrics yields the standard banner size.
         */
        @JvmStatic
        fun getAdaptiveBannerSize(activity: Context): AdSize {
            return try {
                val display = SdkAppManager.getDisplayFor(activity)
                var outMetrics = DisplayMetrics()
                // From Android R the system resource metrics are used, reading the display only
                // when that density is zero; older versions fill a fresh DisplayMetrics from the
                // display.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    outMetrics = Resources.getSystem().displayMetrics
                    if (outMetrics.density == 0f && display != null) {
                        display.getMetrics(outMetrics)
                    }
                } else {
                    display?.getMetrics(outMetrics)
                }
                val density = outMetrics.density
                val widthPixels = outMetrics.widthPixels.toFloat()

                // A zero width or density cannot give a usable dp width, so the standard banner
                // size is returned instead.
                if (widthPixels == 0f || density == 0f) {
                    AdSize.BANNER
                } else {
                    // Converts pixels to dp: 1080 px at density 2.75 gives 392 dp, passed to the
                    // anchored adaptive size for the current orientation.
                    val adWidth = (widthPixels / density).toInt()
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
                }
            } catch (e: Exception) {
                AdSize.BANNER
            }
        }

        /**
         * Uses the same width calculation but builds a fixed size of that width and the caller's
         * height; an exception yields a medium rectangle, unlike the zero-metric fallback.
         */
        @JvmStatic
        fun getInlineBannerSize(height: Int, activity: Context): AdSize {
            return try {
                val display = SdkAppManager.getDisplayFor(activity)
                var outMetrics = DisplayMetrics()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    outMetrics = Resources.getSystem().displayMetrics
                    if (outMetrics.density == 0f && display != null) {
                        display.getMetrics(outMetrics)
                    }
                } else {
                    display?.getMetrics(outMetrics)
                }
                val density = outMetrics.density
                val widthPixels = outMetrics.widthPixels.toFloat()

                if (widthPixels == 0f || density == 0f) {
                    AdSize.BANNER
                } else {
                    val adWidth = (widthPixels / density).toInt()
                    AdSize(adWidth, height)
                }
            } catch (e: Exception) {
                AdSize.MEDIUM_RECTANGLE
            }
        }
    }
}
