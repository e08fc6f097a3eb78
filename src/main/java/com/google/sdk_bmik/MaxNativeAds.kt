/*
 * Loads, caches, ranks and shows AppLovin MAX native ads, and reports their paid revenue to Adjust
 * and to SDKTrackingController. Each load builds a fresh MaxNativeAdLoader whose listener and
 * callback share one mutable holder for the loaded entry, while finished ads live in the inherited
 * items pool. The show methods take the best unexpired entry from that pool, render it into a
 * MaxNativeAdView and put it in the container's native_ads frame. They then remove that entry so
 * it is not shown twice, and most of them start the next load at once. Every failure path calls
 * the load-failed listener and returns null.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.meltato.android.sdk.R
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.widgets.IkmNativeAdView
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref

class MaxNativeAds() : BaseNativeAds() {
    // Switched on by the first native preload; later preloads skip the floor lookup.
    private var bidEnabled = false
    fun getIsBidEnabled(): Boolean = bidEnabled
    fun setBidding(enabled: Boolean) { bidEnabled = enabled }
    companion object {

        fun setScreenName(screenName: String) {
        }

        /**
         * Sends one impression to three sinks: Adjust gets the raw network name, which may be
         * null, while the custom paid-ad event replaces a null network with "unknown". The ad unit
         * in that last event comes from adsDetail and not from maxAd, so the two can differ.
         * Currency is always reported as USD and the format always as native.
         */
        fun trackMaxAdRevenue(adsDetail: AdsDetail, maxAd: MaxAd) {
            val impressionRevenue = AdjustAdRevenue("applovin_max_sdk")
            impressionRevenue.setRevenue(maxAd.revenue, "USD")
            impressionRevenue.setAdRevenueNetwork(maxAd.networkName)
            impressionRevenue.setAdRevenueUnit(maxAd.adUnitId)
            impressionRevenue.setAdRevenuePlacement(maxAd.placement)
            Adjust.trackAdRevenue(impressionRevenue)

            SDKTrackingController.measureAdRevenue(
                "applovin",
                maxAd.adUnitId,
                maxAd.format.label,
                maxAd.networkName,
                maxAd.revenue
            )
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MAX,
                "Applovin",
                maxAd.revenue,
                "USD",
                adsDetail.adUnitId(AdsName.AD_MAX.value),
                maxAd.networkName ?: "unknown",
                AdsPlatformFormatName.NATIVE,
                "Native"
            )
        }

        /**
         * Reports the same fields to the same three sinks as trackMaxAdRevenue; this one is
         * attached to loads started by loadMaxNativeAd.
         */
        fun trackMaxRevenue(adsDetail: AdsDetail, maxAd: MaxAd) {
            val impressionRevenue = AdjustAdRevenue("applovin_max_sdk")
            impressionRevenue.setRevenue(maxAd.revenue, "USD")
            impressionRevenue.setAdRevenueNetwork(maxAd.networkName)
            impressionRevenue.setAdRevenueUnit(maxAd.adUnitId)
            impressionRevenue.setAdRevenuePlacement(maxAd.placement)
            Adjust.trackAdRevenue(impressionRevenue)

            SDKTrackingController.measureAdRevenue(
                "applovin",
                maxAd.adUnitId,
                maxAd.format.label,
                maxAd.networkName,
                maxAd.revenue
            )
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MAX,
                "Applovin",
                maxAd.revenue,
                "USD",
                adsDetail.adUnitId(AdsName.AD_MAX.value),
                maxAd.networkName ?: "unknown",
                AdsPlatformFormatName.NATIVE,
                "Native"
            )
        }
    }

    /**
     * Thin entry point that forwards unchanged to loadMaxNativeAd, with a non-null action
     * listener.
     */
    fun loadNativeAd(
        context: Context,
        adsListener: AdActionListener,
        mAdsListener: AdLoadListener?,
        adsDetail: AdsDetail,
        screen: String,
        screenActionShow: String,
    ) {
        loadMaxNativeAd(context, adsListener, mAdsListener, adsDetail, screen, screenActionShow)
    }

    /**
     * Records a START_LOAD tracking event and marks the instance as loading before asking MAX for
     * one native ad. The unit id is the AD_MAX entry of adsDetail.
     */
    fun loadMaxNativeAd(
        context: Context,
        adsListener: AdActionListener?,
        mAdsListener: AdLoadListener?,
        adsDetail: AdsDetail,
        screen: String,
        screenActionShow: String,
    ) {
        SDKTrackingController.trackingAllAds(
            ActionAdsName.NATIVE,
            StatusAdsResult.START_LOAD,
            screenActionShow,
            ActionWithAds.LOAD_ADS,
            "before_load_ads_name",
            AdsScriptName.NATIVE_MAX_NORMAL.value
        )
        loading = true
        val adLoader = MaxNativeAdLoader(adsDetail.adUnitId(AdsName.AD_MAX.value), context)
        adLoader.setRevenueListener { ad ->
            trackMaxRevenue(adsDetail, ad)
        }
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX  start load")
        val startTime = System.currentTimeMillis()
        // The entry holder and the callback box are shared by reference between the load callback
        // and the loader's listener, so both see the same entry and the same callback for this
        // single request.
        val handle = Ref.ObjectRef<BaseLoadedAdsDto?>()
        val runnable = Ref.ObjectRef<((MaxAd) -> Unit)?>()
        // The start time goes into the callback and the listener, so they can measure load
        // duration from this moment.
        runnable.element = MaxNativeAdLoadCallback(
            handle,
            adsDetail,
            adLoader,
            mAdsListener,
            startTime,
            this@MaxNativeAds
        )
        adLoader.setNativeAdListener(
            MaxNativeLoadAdListener(
                runnable,
                handle,
                mAdsListener,
                adLoader,
                startTime,
                adsDetail,
                adsListener
            )
        )
        adLoader.loadAd()
    }

    /**
     * Gets its result in three passes. First it prunes entries whose native ad is gone or expired.
     * Then it sorts the rest by BaseLoadedPriorityComparator. Last it returns the first entry that
     * is loaded and holds an ad. The chosen entry stays in items; callers remove it after showing.
     */
    override fun getBestLoadedAd(): BaseLoadedAdsDto? {
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX getAdSize :${items.size}")
        // Drop entries whose native ad is missing or expired
        items.filter {
            // Each loadedAd must be a NativeAdHolder or null, since any other type makes this cast
            // throw.
            val nativeAd = (it.loadedAd as NativeAdHolder?)?.adData?.nativeAd
            nativeAd == null || nativeAd.isExpired
        }.also { items.removeAll(it) }
        // An exception thrown by the comparator is swallowed, so the lookup still runs on the list
        // in whatever order it was left.
        kotlin.runCatching {
            // A list of zero or one entries needs no sorting.
            if (items.size > 1) {
                items.sortWith(BaseLoadedPriorityComparator())
            }
        }

        val itemNotNull = items.find {
            it.isLoaded && it.loadedAd != null
        }
        return itemNotNull
    }

    /**
     * This prunes expired entries just like getBestLoadedAd but does not sort, so it answers whether
     * any ad is ready, not which one.
     */
    fun hasLoadedAd(): Boolean {
        // An empty pool answers false without touching the list.
        if (items.isEmpty()) return false
        items.filter {
            val nativeAd = (it.loadedAd as NativeAdHolder?)?.adData?.nativeAd
            nativeAd == null || nativeAd.isExpired
        }.also { items.removeAll(it) }

        val itemNotNull = items.find {
            it.isLoaded && it.loadedAd != null
        }
        return itemNotNull != null
    }

    /**
     * Renders the best pooled ad into a fixed AppLovin template instead of a caller-supplied
     * layout. A null container, an empty pool, no usable entry, a failed inflate or a missing
     * holder each end in the fail callback and a null return. The empty-pool and no-usable-entry
     * cases also start a fresh load, with no load listener.
     */
    fun showNativeAd(
        context: Context,
        adContainer: ViewGroup?,
        screen: String,
        screenActionShow: String,
        layoutCustomNative: AdsLayoutType,
        adsDetail: AdsDetail,
        adsListener: AdActionListener,
        mAdsListener: AdLoadListener
    ): BaseLoadedAdsDto? {

        val failTask = LoadFailedAction(mAdsListener)
        val seccessTask = SuccessCallback(mAdsListener)

        adContainer ?: kotlin.run {
            failTask.invoke()
            return null
        }

        if (items.isEmpty()) {
            failTask.invoke()
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX showAds, no ad 1")
            // This reload is labelled "custom_banner_screen" instead of the caller's
            // screenActionShow.
            loadMaxNativeAd(
                context,
                adsListener,
                null,
                adsDetail,
                screen,
                "custom_banner_screen"
            )
            return null
        }

        // items may be non-empty and still yield nothing: for example, two entries that are both
        // expired are pruned here, so the result is null.
        val dto = getBestLoadedAd() ?: kotlin.run {
            failTask.invoke()
            loadNativeAd(
                context,
                adsListener,
                null,
                adsDetail,
                screen,
                screen
            )
            return null
        }


        val postDto = dto

        val adViewTemplate = LayoutInflater.from(context).inflate(
            R.layout.layout_native_applovin_base, null, false
        ) as? ViewGroup ?: kotlin.run {
            failTask.invoke()
            return null
        }
        val bindingView = (postDto.loadedAd as NativeAdHolder?)?.let {
            // The template's fixed view ids are wired to title, body, icon, media and call to
            // action before the holder's loader renders its ad data into the new view.
            val maxNativeAdViewBinder =
                MaxNativeAdViewBinder.Builder(adViewTemplate)
                    .setTitleTextViewId(R.id.applovinNative_headline)
                    .setBodyTextViewId(R.id.applovinNative_body)
                    .setIconImageViewId(R.id.applovinNative_app_icon)
                    .setMediaContentViewGroupId(R.id.applovinNative_media)
                    .setCallToActionButtonId(R.id.applovinNative_call_to_action)
                    .build()
            val templateAdView = MaxNativeAdView(maxNativeAdViewBinder, context)
            it.loader.render(templateAdView, it.adData)
            templateAdView
        } ?: kotlin.run {
            failTask.invoke()
            return null
        }
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX showNativeAds," + "p=${postDto.priority}")
        (adContainer.findViewById<FrameLayout>(R.id.native_ads))?.let {
            it.removeAllViews()
            it.addView(bindingView)
        }

        // The entry is removed only after rendering, so a failure earlier in this method keeps it
        // in the pool.
        removeItem(postDto)
        seccessTask.invoke()
        AdActionListener.onAdShown(adsListener)
        // Starts loading a replacement right after a successful show, to keep the pool filled.
        loadNativeAd(
            context,
            adsListener,
            null,
            adsDetail,
            screen,
            screen
        )
        return postDto
    }


    /**
     * Same pool-then-render flow as showNativeAd, but it binds the ad into the caller's
     * IkmWidgetAdLayout through bindNativeAdView. Failures while binding are caught and reported
     * instead of thrown.
     */
    override fun showAds(
        context: Context,
        adContainer: ViewGroup?,
        screen: String,
        screenActionShow: String,
        adView: IkmWidgetAdLayout,
        adsDetail: AdsDetail,
        adsListener: AdActionListener,
        mAdsListener: AdLoadListener
    ): BaseLoadedAdsDto? {

        val failTask = AdLoadFailureCallbackLambda(mAdsListener)
        val successTask = LoadedCallbackLambda(mAdsListener)

        adContainer ?: kotlin.run {
            failTask.invoke()
            return null
        }

        if (items.isEmpty()) {
            failTask.invoke()
            loadNativeAd(
                context,
                adsListener,
                null,
                adsDetail,
                screen,
                screenActionShow
            )
            return null
        }

        val postDto = getBestLoadedAd() ?: kotlin.run {
            failTask.invoke()
            loadNativeAd(
                context,
                adsListener,
                null,
                adsDetail,
                screen,
                screenActionShow
            )
            return null
        }

        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX showAds," + "p=${postDto.priority}")

        // Any exception inside the try turns into the error value. An error means the entry is
        // dropped and the fail callback fires, and no replacement load is started.
        val error = try {
            // Detaches adView from a previous NativeAdView parent so it can be re-parented; a
            // failure here is ignored.
            kotlin.runCatching {
                val vp = adView.parent as? NativeAdView
                vp?.removeView(adView)
            }
            // Destroys whatever ad the container's IkmWidgetAdView parent was showing before; a
            // failure here is ignored as well.
            kotlin.runCatching {
                ((adContainer.parent) as? IkmWidgetAdView)?.destroyAd()
            }
            (postDto.loadedAd as NativeAdHolder?)?.let {
                val adViewWrapper = bindNativeAdView(context, it, adView)
                (adContainer.findViewById<FrameLayout>(R.id.native_ads))?.let {
                    it.removeAllViews()
                    it.addView(adViewWrapper)
                }
            }
            // Reached only when binding did not throw; a null holder skips rendering but still
            // removes the entry.
            removeItem(postDto)
            null
        } catch (exception: Exception) {
            exception
        }
        error?.let {
            // The entry is also dropped on error, so an ad that failed to bind is not offered
            // again.
            removeItem(postDto)
            failTask.invoke()
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX showAds error:${error.message}")
            return null
        }
        successTask.invoke()
        AdActionListener.onAdShown(adsListener)
        loadNativeAd(
            context,
            adsListener,
            null,
            adsDetail,
            screen,
            screenActionShow
        )
        return postDto
    }

    /**
     * Shows either the best pooled ad or the entry already attached to adView, depending on
     * isLoadNextWhenShow. Unlike the other show methods, it starts no replacement load after
     * success.
     */
    fun showCustomNativeAdWithAdView(
        context: Context,
        adContainer: ViewGroup?,
        screen: String,
        adsDetail: AdsDetail,
        adLayout: IkmWidgetAdLayout,
        adsListener: AdActionListener,
        mAdsListener: AdLoadListener,
        adView: IkmNativeAdView,
        isLoadNextWhenShow: Boolean
    ): BaseLoadedAdsDto? {
        // mAdsListener must be a NativeAdsForwardingListener or null, or these casts throw.
        val failTask = NullSafeLoadFailCallback(mAdsListener as NativeAdsForwardingListener?)
        val seccessTask = NotifyAdLoadedAction(mAdsListener as NativeAdsForwardingListener?)

        adContainer ?: kotlin.run {
            failTask.invoke()
            return null
        }
        // adView must carry an ad object even when isLoadNextWhenShow is true and that object goes
        // unused.
        adView.adObject ?: kotlin.run {
            failTask.invoke()
            return null
        }

        // With isLoadNextWhenShow false, an adObject that is not a BaseLoadedAdsDto gives null
        // here. That path starts a load and reports failure.
        val postDto =
            (if (isLoadNextWhenShow) getBestLoadedAd() else adView.adObject as? BaseLoadedAdsDto)
                ?: kotlin.run {
                    loadNativeAd(
                        context,
                        adsListener,
                        null,
                        adsDetail,
                        screen,
                        screen
                    )
                    failTask.invoke()
                    return null
                }
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX showNativeAdsCustomWithAdView," + "p=${postDto.priority}")
        // Binding and error handling are the same as in showAds: detach adLayout, destroy the
        // previous widget ad, render into native_ads, then remove the entry on either path.
        val error = try {
            kotlin.runCatching {
                val vp = adLayout.parent as? NativeAdView
                vp?.removeView(adLayout)
            }
            kotlin.runCatching {
                ((adContainer.parent) as? IkmWidgetAdView)?.destroyAd()
            }
            (postDto.loadedAd as NativeAdHolder?)?.let {
                val adViewWrapper = bindNativeAdView(context, it, adLayout)
                (adContainer.findViewById<FrameLayout>(R.id.native_ads))?.let {
                    it.removeAllViews()
                    it.addView(adViewWrapper)
                }
            }
            removeItem(postDto)
            null
        } catch (exception: Exception) {
            exception
        }
        error?.let {
            removeItem(postDto)
            failTask.invoke()
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX showNativeAdsCustomWithAdView error:${error.message}")
            return null
        }

        seccessTask.invoke()
        AdActionListener.onAdShown(adsListener)
        return postDto
    }

    /**
     * Starts a load like loadMaxNativeAd, with three differences. It records no START_LOAD event
     * and does not set the loading flag. It attaches trackMaxAdRevenue, and it uses the preload
     * callback and listener types. Its shared holder and callback box serve the same purpose as in
     * the normal load.
     */
    fun preloadNativeAd(
        context: Context,
        screenActionShow: String,
        adsDetail: AdsDetail,
        adsListener: AdActionListener?,
        mAdsListener: AdLoadListener?,
    ) {
        val adLoader = MaxNativeAdLoader(adsDetail.adUnitId(AdsName.AD_MAX.value), context)
        adLoader.setRevenueListener { ad ->
            trackMaxAdRevenue(adsDetail, ad)
        }
        val startTime = System.currentTimeMillis()
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX  start load")
        val handle = Ref.ObjectRef<BaseLoadedAdsDto?>()
        val runnable = Ref.ObjectRef<((MaxAd) -> Unit)?>()
        runnable.element = MaxNativeLoadCallback(handle, adsDetail, adLoader, mAdsListener, startTime, this@MaxNativeAds)
        adLoader.setNativeAdListener(
            MaxNativePreloadAdListener(
                runnable,
                handle,
                mAdsListener,
                adLoader,
                startTime,
                adsDetail,
                adsListener
            )
        )
        adLoader.loadAd()
    }

    /**
     * Builds a MaxNativeAdView over the caller's layout and has the holder's loader render its ad
     * data into it. Any of the title, body, icon, media or advertiser views that the layout lacks
     * are passed to the binder as id 0.
     */
    fun bindNativeAdView(
        context: Context,
        loadedAd: NativeAdHolder,
        layout: IkmWidgetAdLayout
    ): MaxNativeAdView {
        // Without a Button in the layout, a hidden 1x1 Button stands in as the call-to-action target
        val customButton = layout.callToActionView as? Button
            ?: Button(context).apply {
                // When the layout's call-to-action view is not a Button, a hidden Button is
                // created with a fixed id so the binder has a Button id to bind.
                id = R.id.applovinBtnCallAction
                // Clicks on the layout's own call-to-action view are forwarded to the hidden
                // Button.
                layout.callToActionView?.setOnClickListener {
                    callOnClick()
                }
                // Text that rendering sets on the hidden Button is passed to a
                // CallToActionTextWatcher built with the layout.
                addTextChangedListener(CallToActionTextWatcher(layout))
                visibility = View.INVISIBLE
                // Added at 1x1 and INVISIBLE, so the Button still takes part in layout but shows
                // nothing.
                layout.addView(this,
                    ViewGroup.LayoutParams(
                        1, 1
                    )
                )
            }
        val bindingNativeAd = MaxNativeAdViewBinder.Builder(layout)
            .setTitleTextViewId(layout.titleView?.id ?: 0)
            .setBodyTextViewId(layout.bodyView?.id ?: 0)
            .setIconImageViewId(layout.iconView?.id ?: 0)
            .setMediaContentViewGroupId(layout.mediaView?.id ?: 0)
            .setAdvertiserTextViewId(layout.advertiserView?.id ?: 0)
            .setCallToActionButtonId(customButton.id)
            .build().let {
                MaxNativeAdView(it, context)
            }.also { loadedAd.loader.render(it, loadedAd.adData) }
        return bindingNativeAd
    }
}
