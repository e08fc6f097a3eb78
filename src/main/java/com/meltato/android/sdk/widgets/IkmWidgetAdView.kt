/*
 * Turns this FrameLayout into an ad slot with two ways to load. The native path first asks
 * IkmSdkUtils whether ads may load. If they may, it replaces the children with an empty container
 * and a shimmer placeholder, then asks SDKBaseController for the screen's native detail. The
 * native controller receives both views and reports to a ViewGroupAdsListener that wraps this view
 * and the caller's listener. The banner path inflates a banner layout and starts
 * loadBannerWithCoroutine in the controller's mConfigUiScope. The loaded ad objects stay in two
 * fields until destroyAd releases them.
 */
package com.meltato.android.sdk.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.google.android.gms.ads.nativead.NativeAd
import com.google.sdk_bmik.ViewGroupAdsListener
import com.meltato.android.sdk.R
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.loadBannerWithCoroutine
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.utils.IkmSdkUtils
import kotlinx.coroutines.launch

/**
 * Ad slot of a screen: shows a loading placeholder, then the screen's native ad or banner.
 */
class IkmWidgetAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Filled only through setCcAdView from the result lambda below; destroyAd destroys its
     * loadedAd only when that is a NativeAd.
     */
    private var ccAdView: BaseLoadedAdsDto? = null

    /** Native ad bound into the slot last. */
    @JvmField
    var currentAdViewItem: NativeAd? = null

    /**
     * Native ad of the screen, bound into adLayout; the widget hides itself when none can be shown.
     */
    fun loadAd(
        activity: Activity,
        @LayoutRes shimmerLayout: Int,
        adLayout: IkmWidgetAdLayout,
        screen: String,
        trackingScreen: String,
        listener: CustomSDKAdsListenerAdapter?
    ) {
        // Every failure below goes through this one listener, so the caller hears of it the same
        // way whichever check fails.
        val callback = ViewGroupAdsListener(this, listener)
        // Returning here comes before removeAllViews, so the slot keeps whatever it showed before.
        if (!IkmSdkUtils.checkHasLoadAds()) {
            callback.onAdsLoadFail()
            return
        }
        // Clearing first keeps repeated calls from stacking containers and placeholders. The
        // container goes in before the shimmer, so the shimmer is drawn above it.
        removeAllViews()
        val adContainer = FrameLayout(context).apply { id = R.id.native_ads }
        addView(adContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // attachToRoot is false so that addView applies the layout root's own params. The root is
        // handed on below only if it is a ViewGroup, otherwise as null.
        val shimmer = LayoutInflater.from(context).inflate(shimmerLayout, this, false)
        addView(shimmer)
        val controller = SDKBaseController.getInstance()
        controller.getNativeAdsDetailDto(screen) { adsDetail ->
            val nativeController = controller.getNativeAdsController()
            // A missing detail, a detail with enableAds off, or no native controller each end in
            // onAdsLoadFail.
            if (adsDetail == null || !adsDetail.enableAds || nativeController == null) {
                callback.onAdsLoadFail()
            } else {
                // The trailing lambda stores what was shown; a result that is not a
                // BaseLoadedAdsDto sets ccAdView to null.
                nativeController.showNativeCustomLayout(
                    activity, adContainer, shimmer as? ViewGroup, screen, adsDetail, trackingScreen,
                    callback, AdsLayoutType.NORMAL_LAYOUT, adLayout
                ) { setCcAdView(it as? BaseLoadedAdsDto) }
            }
        }
    }

    /**
     * Banner (or the native kind the screen's config names) of the screen.
     */
    fun loadAd(activity: Activity, screen: String, trackingScreen: String, listener: CustomSDKAdsListenerAdapter?) {
        // No checkHasLoadAds check and no shimmer on this path; the banner layout is attached
        // straight to this view.
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.ikm_layout_widget_banner, this, true)
        val controller = SDKBaseController.getInstance()
        // The launch returns at once, so loadAd finishes before the banner has loaded.
        controller.mConfigUiScope.launch {
            controller.loadBannerWithCoroutine(screen, this@IkmWidgetAdView, activity, trackingScreen, AdsLayoutType.NORMAL_LAYOUT, listener)
        }
    }

    fun setCurrentAdViewItem(ad: NativeAd?) {
        currentAdViewItem = ad
    }

    fun setCcAdView(ad: BaseLoadedAdsDto?) {
        ccAdView = ad
    }

    /**
     * Releases the ad held before a new one is bound.
     */
    fun destroyAd() {
        (ccAdView?.loadedAd as? NativeAd)?.destroy()
        // Nulling each field after destroy makes a second destroyAd call do nothing.
        ccAdView = null
        currentAdViewItem?.destroy()
        currentAdViewItem = null
    }
}
