/*
 * Loads native ads with the Google Mobile Ads AdLoader and Ad Manager requests, keeps the results
 * in the inherited items list, and later binds a held ad into a NativeAdView and puts it on
 * screen. Each load method builds an AdLoader and wraps its loaded callback in a Ref that is
 * cleared after the first delivery. It then starts loadAd on Dispatchers.Default in the inherited
 * scope, and results reach the helper through the callback objects that are given this instance.
 * Show methods usually take an entry from getBestLoadedAd, build or inflate a view, place it, call
 * removeItem and notify the listener, and most of them then call loadAdsWithMediation to refill.
 * Every bind path registers a paid-event listener that converts micros to currency units and sends
 * the amount both to Adjust and to SDKTrackingController.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.android.sdk.R
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.widgets.IkmNativeAdView
import com.meltato.android.sdk.widgets.IkmWALF
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

/**
 * BaseNativeAds subclass whose floor loads (loadAdsNext, fetAdsParallel, fetAdsSequent) resolve
 * unit ids with the AD_MANAGER name. The shared state used here comes from the base class: items,
 * loading, scope and pendingExitAd. The square and portrait builders report revenue under AD_MOB,
 * while bindNativeAdView, bindNativeBannerAdView and buildAdViewWidget report under AD_MANAGER.
 */
class AdHelper : BaseNativeAds() {
    /**
     * Single load of the unit resolved from adsDetail for AD_MANAGER.
     * AdManagerNormalNativeLoadedCallback receives the NativeAd together with loadedHolder,
     * adsDetail, the load listener and this helper. AdManagerNativeAdListener receives
     * loadStartTime and both listeners, and the SDK calls it for the ad events of this request.
     */
    fun loadNativeAds3(
        activity: Context,
        screen: String,
        adsDetail: AdsDetail,
        adsActionListener: AdActionListener?,
        adLoadListener: AdLoadListener?
    ) {
        // Skip loading while more than one top priority ad is already available
        val loadedItems = items.filter { it.isLoaded && it.loadedAd != null && it.priority == 0 }
        // Example: two loaded priority-0 entries give size 2, so onAdLoaded(false) is sent and no
        // request is made. With one such entry the load still goes ahead, so at most one extra
        // top-priority request can be in flight from here.
        if (loadedItems.size > 1) {
            adLoadListener?.onAdLoaded(false)
            return
        }
        // Starts empty and is shared with the loaded callback; this method never reads it.
        val loadedHolder = Ref.ObjectRef<NativeAd?>()
        val callbackLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()
        // The Ref lets the forNativeAd lambda below clear the callback after use, so a second
        // delivery from the same loader finds null and does nothing.
        callbackLoaded.element = AdManagerNormalNativeLoadedCallback(loadedHolder, adsDetail, adLoadListener, this)
        // The unit id comes from AdsDetailUnitIdResolver for the AD_MANAGER name, so the same
        // AdsDetail can yield another network's id elsewhere.
        val adLoader =
            AdLoader.Builder(activity, AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MANAGER, adsDetail))
        // The loaded callback is delivered only once
        adLoader.forNativeAd { unifiedNativeAd ->
            callbackLoaded.element?.invoke(unifiedNativeAd)
            callbackLoaded.element = null
        }
        // Video ads from this loader start muted; the options are attached to the builder before
        // build, and only then do they reach the request.
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        adLoader.withNativeAdOptions(adOptions)
        // Taken just before build, in milliseconds, and passed to the listener along with the
        // detail.
        val loadStartTime = System.currentTimeMillis()
        val loader =
            adLoader.withAdListener(
                AdManagerNativeAdListener(loadStartTime, adsDetail, adLoadListener, this, adsActionListener)
            ).build()
        // loadAd runs on the Default dispatcher inside the inherited scope, so this method returns
        // before the request is made and reports results only through the callbacks above.
        scope.launch(Dispatchers.Default) {
            loader.loadAd(
                AdManagerAdRequest.Builder().build()
            )
        }
    }

    /**
     * True when any entry is loaded and still holds a loadedAd; an entry marked loaded with a null
     * loadedAd does not count. The empty check only returns early, since any on an empty list is
     * already false.
     */
    fun hasLoadedAd(): Boolean {
        if (items.isEmpty()) {
            return false
        }
        return items.any { it.isLoaded && it.loadedAd != null }
    }


    override fun loadAdsNext(
        it: Context, item: AdsFloorDetail, adLoadListener: AdLoadListener,
        adActionListener: AdActionListener?
    ) {
        // The listener must be a FloorAdLoadCallback, or the cast throws ClassCastException.
        // If an ad for this priority is already held, the item is skipped with onAdLoaded(false)
        // and no request is made.
        if (hasDuplicatePriority(item.priority)) {
            (adLoadListener as FloorAdLoadCallback).onAdLoaded(false)
            return
        }
        // Unlike the AdsDetail loads, the unit id is read from the floor item itself through
        // adUnitId with the AD_MANAGER value.
        val adLoader =
            AdLoader.Builder(it, item.adUnitId(AdsName.AD_MANAGER.value))
        val sequentListener = adLoadListener as FloorAdLoadCallback
        val callbackLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()
        // NativeAdLoadedCallback gets this helper, the floor item and the sequent callback, so a
        // loaded ad is reported to the same FloorAdLoadCallback that the duplicate check above
        // uses.
        callbackLoaded.element = NativeAdLoadedCallback(this, item, sequentListener)
        adLoader.forNativeAd { unifiedNativeAd ->
            callbackLoaded.element?.invoke(unifiedNativeAd)
            callbackLoaded.element = null
        }
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        adLoader.withNativeAdOptions(adOptions)
        // The failure action is passed to NativeGamAdListener inside its Ref rather than as a bare
        // lambda. FailedLoadCallbackAdManager reports to the same sequent callback as the success
        // path.
        val onAdFailedDo = Ref.ObjectRef<(() -> Unit)?>()
        onAdFailedDo.element = FailedLoadCallbackAdManager(sequentListener)
        val loadStartTime = System.currentTimeMillis()
        // loadStartTime and the floor item go to the listener, so events from this request are
        // tied to this floor's priority and unit.
        val loader =
            adLoader.withAdListener(
                NativeGamAdListener(loadStartTime, item, onAdFailedDo, adActionListener, this)
            ).build()
        scope.launch(Dispatchers.Default) {
            loader.loadAd(
                AdManagerAdRequest.Builder().build()
            )
        }
    }


    /**
     * Prunes, sorts and picks one entry without removing it; callers call removeItem after
     * showing. Example: loaded entries A with adsTarget "low" and B with "high" give B, wherever
     * it sorts. If none is "high", the first loaded entry holding a loadedAd in
     * BaseLoadedPriorityComparator order is returned. The result is null when no entry holds a
     * loadedAd.
     */
    override fun getBestLoadedAd(): BaseLoadedAdsDto? {
        logDebugIfEnabled("BaseNativeAds NativeGam getAdSize :" + items.size)
        // Removes entries that are no longer loaded from items
        // before choosing.
        items.removeAll(items.filter { !it.isLoaded }.toSet())
        // The sort runs inside runCatching, so an exception from the comparator is swallowed and
        // the lookup goes on with whatever order items has.
        runCatching {
            val list = items
            // A list of zero or one entry is not sorted, since there is nothing to order.
            if (list.size > 1) {
                list.sortWith(BaseLoadedPriorityComparator())
            }
        }
        val item = items.find { it.isLoaded && it.loadedAd != null && it.adsTarget == "high" }
        if (item != null) {
            return item
        }
        return items.find { it.isLoaded && it.loadedAd != null }
    }


    /**
     * This runs two independent steps. First, it starts a mediation load when none is loading and
     * none is loaded. Then it starts a native load, either directly when loading is set or
     * through the banner bid callback. trackingScreen reaches only the banner bid path.
     */
    fun loadAdsWithMediation(
        activity: Context,
        adsListener: AdActionListener,
        adLoadListener: AdLoadListener?,
        adsDetail: AdsDetail,
        screen: String,
        trackingScreen: String
    ) {
        if (!this.loading) {
            // A held, loaded entry whose adsName is "mediation" means no new mediation request is
            // made on this call.
            val itemResult =
                items.find { it.isLoaded && it.loadedAd != null && it.adsName == "mediation" }
            if (itemResult != null) {
                logDebugIfEnabled("BaseNativeAds NativeGam : loadMediationAds is ready")
            } else {
                // mediationHolder starts empty and is handed, with this helper, the context and
                // the action listener, to NativeGamMediationLoader, which getMediationDto receives
                // as its callback.
                val mediationHolder = Ref.ObjectRef<SdkMediationDetail?>()
                SDKBaseController.getInstance().getMediationDto(
                    NativeGamMediationLoader(this, mediationHolder, activity, adsListener)
                )
            }
        } else {
            logDebugIfEnabled("BaseNativeAds NativeGam : loadMediationAds is loading")
        }
        // loading is read a second time here, after the mediation step; when it is set,
        // adLoadListener goes to loadNativeAds3 and the method returns without a banner bid
        // request.
        if (this.loading) {
            loadNativeAds3(activity, screen, adsDetail, adsListener, adLoadListener)
            return
        }
        // CustomModeLoadCallback gets every argument, including adLoadListener and trackingScreen,
        // and getBannerBidAds receives it; any load that follows is decided inside that callback.
        SDKBaseController.getInstance().getBannerBidAds(
            CustomModeLoadCallback(this, activity, screen, adsDetail, adsListener, adLoadListener, trackingScreen)
        )
    }

    /**
     * Same test as the mediation check in loadAdsWithMediation: a loaded entry with adsName
     * "mediation" and a non-null loadedAd.
     */
    fun isMediationLoaded(): Boolean {
        return items.find { it.isLoaded && it.loadedAd != null && it.adsName == "mediation" } != null
    }

    /**
     * Requests every floor item at once instead of one after another. loadNumber is a single
     * IntRef shared by all items, and itemAdSize is the full list size, including items skipped as
     * duplicates. Both are handed to GamNativeAdLoadedCallback and FloorLoadCheckRunnable for each
     * item, so every outcome sees the same counter and the same total.
     */
    override fun fetAdsParallel(
        it: Context,
        screen: String,
        adsActionListener: AdActionListener?,
        itemsAds: ArrayList<AdsFloorDetail>,
        loadListener: AdLoadListener?
    ) {
        try {
            val loadNumber = Ref.IntRef()
            // loading is set before any request is built; in this method only the catch block
            // below resets it.
            setLoading(true)
            val itemAdSize = itemsAds.size
            logDebugIfEnabled("BaseNativeAds NativeGam fetAdsParallel: start load ads $screen, itemAdSize=$itemAdSize")
            // Requests go out in AdsFloorPriorityComparator order, but each one completes on its own.
            for (nextItem in itemsAds.sortedWith(AdsFloorPriorityComparator())) {
                val adLoader =
                    AdLoader.Builder(it, nextItem.adUnitId(AdsName.AD_MANAGER.value))
                val callbackLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()
                callbackLoaded.element =
                    GamNativeAdLoadedCallback(itemAdSize, loadListener, this, nextItem, loadNumber)
                adLoader.forNativeAd { unifiedNativeAd ->
                    callbackLoaded.element?.invoke(unifiedNativeAd)
                    callbackLoaded.element = null
                }
                val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                adLoader.withNativeAdOptions(adOptions)
                // The failure action is built before the duplicate check, because a skipped item
                // reports through it as well.
                val onAdFailedDo = Ref.ObjectRef<(() -> Unit)?>()
                onAdFailedDo.element =
                    FloorLoadCheckRunnable(itemAdSize, loadListener, this, nextItem, loadNumber)
                // When an item's priority is already held, FloorLoadCheckRunnable runs at once,
                // the Ref is cleared, and no loader is built or started for that item. Example:
                // with three items where one priority is already held, two requests go out and one
                // failure is reported right away.
                if (hasDuplicatePriority(nextItem.priority)) {
                    onAdFailedDo.element?.invoke()
                    onAdFailedDo.element = null
                    continue
                }
                val loadStartTime = System.currentTimeMillis()
                val loader = adLoader.withAdListener(
                    GamNativeAdListener(loadStartTime, nextItem, onAdFailedDo, adsActionListener, this)
                ).build()
                // Each item gets its own coroutine, so requests may finish in any order regardless
                // of the sorted launch order.
                scope.launch(Dispatchers.Default) {
                    loader.loadAd(AdManagerAdRequest.Builder().build())
                }
            }

        } catch (e: Exception) {
            logDebugIfEnabled("BaseNativeAds NativeGam fetAdsParallel: Exception")
            setLoading(false)
            loadListener?.let {
                AdsCallbackHelper.notifyLoadFailed(it)
            }
        }
    }

    override fun fetAdsSequent(
        it: Context,
        screen: String,
        adsActionListener: AdActionListener?,
        itemsAds: ArrayList<AdsFloorDetail>,
        adsName: String?,
        loadListener: AdLoadListener?
    ) {
        try {
            setLoading(true)
            logDebugIfEnabled("BaseNativeAds NativeGam fetAdsSequent: start load ads $screen")
            // Only the first item is requested here. The iterator, with the remaining items, is
            // handed to FloorAdLoadCallback. An empty list is reported straight to the sequent
            // callback as a failure.
            val pendingItems = itemsAds.sortedWith(GamNativeSequentPriorityComparator()).iterator()
            // ChainedAdLoadCallback wraps loadListener and this helper; it is the end point that
            // FloorAdLoadCallback reports to.
            val callBackNativeLoadSequent = ChainedAdLoadCallback(loadListener, this)

            if (pendingItems.hasNext()) {
                val nextItem = pendingItems.next()

                // FloorAdLoadCallback receives the iterator already advanced past nextItem,
                // together with the context, screen, adsName and the chained callback, so
                // everything needed for the following floor travels with the callback.
                loadAdsNext(
                    it,
                    nextItem,
                    FloorAdLoadCallback(
                        this,
                        pendingItems,
                        it,
                        screen,
                        adsName,
                        callBackNativeLoadSequent,
                        adsActionListener
                    ),
                    adsActionListener
                )
            } else {
                callBackNativeLoadSequent.onAdFailedToLoad(false)
            }
        } catch (e: Exception) {

            // On an exception, loading is cleared, one failure goes to loadListener, and then the
            // stack trace is printed.
            setLoading(false)
            loadListener?.let {
                AdsCallbackHelper.notifyLoadFailed(it)
            }
            e.printStackTrace()
        }
    }

    /**
     * Binds a loaded ad into an inflated layout that contains the admobNative_* ids. Asset views
     * are looked up and assigned to the NativeAdView first, then filled or hidden. setNativeAd
     * comes after that, so the SDK sees the views that were registered. A view id absent from the
     * layout gives null, and the safe calls then skip it.
     */
    override fun bindNativeAdView(
        nativeAd: NativeAd,
        nativeAdView: NativeAdView,
        adId: String
    ) {

        // Example: valueMicros 1500 gives 1500 / 1000000.0 = 0.0015 in currencyCode. The same
        // amount goes to SDKTrackingController and, with the source name "admob_sdk", to Adjust.
        // The adapter class name is reported, or "unknown" when responseInfo is null. The listener
        // replaces any paid listener set on this NativeAd before.
        nativeAd.setOnPaidEventListener {
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                (it.valueMicros / 1000000.0),
                it.currencyCode
            )
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                (it.valueMicros / 1000000.0),
                it.currencyCode,
                adId,
                nativeAd.responseInfo?.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.NATIVE,
                "Native"
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
        nativeAdView.mediaView = nativeAdView.findViewById(R.id.admobNative_media)
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.admobNative_headline)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.admobNative_body)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.admobNative_call_to_action)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.admobNative_app_icon)
        (nativeAdView.headlineView as? TextView)?.text = nativeAd.headline
        // Body, call to action and icon follow the same rule: a null asset hides its view with
        // GONE, and otherwise the view is set VISIBLE and filled.
        if (nativeAd.body == null) {
            nativeAdView.bodyView?.visibility = View.GONE
        } else {
            nativeAdView.bodyView?.visibility = View.VISIBLE
            (nativeAdView.bodyView as? TextView)?.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView?.visibility = View.GONE
        } else {
            nativeAdView.callToActionView?.visibility = View.VISIBLE
            (nativeAdView.callToActionView as? TextView)?.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            nativeAdView.iconView?.visibility = View.GONE
        } else {
            (nativeAdView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)

            nativeAdView.iconView?.visibility = View.VISIBLE
        }

        // Must come after the asset views are assigned; the call-to-action view then also becomes
        // the click-confirming view when present.
        nativeAdView.setNativeAd(nativeAd)
        if (nativeAdView.callToActionView != null) {
            nativeAdView.setClickConfirmingView(nativeAdView.callToActionView)
        }
        val vc = nativeAd.mediaContent?.videoController
        vc?.hasVideoContent()
    }

    /**
     * Builds a new NativeAdView around the square views of an IkmWALF layout, binds every asset
     * and returns it; the ?: return null exit is its only null result. Revenue from this view is
     * tagged AD_MOB with the name "Admob". The layout is added as the view's child last, after
     * setNativeAd and the video setup.
     */
    fun buildNativeAdViewSquare(
        context: Context,
        nativeAd: NativeAd,
        adId: String,
        layoutContent: IkmWALF
    ): NativeAdView? {
        val nativeAdViewNew =
            context.let { WeakReference(it).get() }?.let { NativeAdView(it) } ?: return null
        nativeAd.setOnPaidEventListener {
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                (it.valueMicros / 1000000.0),
                it.currencyCode
            )
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                (it.valueMicros / 1000000.0),
                it.currencyCode,
                adId,
                nativeAd.responseInfo?.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.NATIVE,
                "Native"
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
        // setupMediaView is called with AD_MOB on the square media view; a result that is not a
        // MediaView leaves mediaView null, and the SDK then has no media view for this ad.
        nativeAdViewNew.mediaView =
            layoutContent.mediaViewSquare?.setupMediaView(AdsName.AD_MOB) as? MediaView
        nativeAdViewNew.headlineView = layoutContent.titleViewSquare
        nativeAdViewNew.bodyView = layoutContent.bodyViewSquare
        nativeAdViewNew.callToActionView = layoutContent.callToActionViewSquare
        nativeAdViewNew.iconView = layoutContent.iconViewSquare
        (nativeAdViewNew.headlineView as? TextView)?.text = nativeAd.headline
        if (nativeAd.body == null) {
            nativeAdViewNew.bodyView?.visibility = View.GONE
        } else {
            nativeAdViewNew.bodyView?.visibility = View.VISIBLE
            (nativeAdViewNew.bodyView as? TextView)?.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            nativeAdViewNew.callToActionView?.visibility = View.GONE
        } else {
            nativeAdViewNew.callToActionView?.visibility = View.VISIBLE
            (nativeAdViewNew.callToActionView as? TextView)?.text = nativeAd.callToAction
        }
        // When present, customActionViewSquare replaces the call-to-action view after the text was
        // already written into the original one. The replacement is the view that setNativeAd
        // registers and that becomes the click-confirming view.
        if (layoutContent.customActionViewSquare != null) {
            nativeAdViewNew.callToActionView = layoutContent.customActionViewSquare

        }
        if (nativeAd.icon == null) {
            nativeAdViewNew.iconView?.visibility = View.GONE
        } else {
            // A roundIcon above 0 loads the icon drawable through Glide with
            // RoundedCorners(roundIcon); example: roundIcon 12 rounds each corner with a 12 pixel
            // radius. Any Throwable from that path falls back to setting the drawable directly,
            // and 0 or less always sets it directly.
            if (layoutContent.roundIcon > 0) {
                try {
                    (nativeAdViewNew.iconView as? ImageView)?.let {
                        Glide.with(it).load(
                            nativeAd.icon?.drawable
                        ).transform(
                            RoundedCorners(
                                layoutContent.roundIcon
                            )
                        )
                            .into(it)
                    }
                } catch (e: Throwable) {
                    (nativeAdViewNew.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                }

            } else {
                (nativeAdViewNew.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
            }
            nativeAdViewNew.iconView?.visibility = View.VISIBLE
        }

        // These extra assets are assigned after the first group; price, store and rating are then
        // shown or hidden by their own null checks.
        nativeAdViewNew.starRatingView = layoutContent.starRatingViewSquare
        nativeAdViewNew.priceView = layoutContent.priceViewSquare
        nativeAdViewNew.storeView = layoutContent.storeViewSquare
        nativeAdViewNew.advertiserView = layoutContent.advertiserViewSquare

        if (nativeAd.price == null) {
            nativeAdViewNew.priceView?.visibility = View.GONE
        } else {
            nativeAdViewNew.priceView?.visibility = View.VISIBLE
            (nativeAdViewNew.priceView as? TextView)?.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            nativeAdViewNew.storeView?.visibility = View.GONE
        } else {
            nativeAdViewNew.storeView?.visibility = View.VISIBLE
            (nativeAdViewNew.storeView as? TextView)?.text =
                nativeAd.store
        }

        if (nativeAd.starRating == null) {
            nativeAdViewNew.starRatingView?.visibility = View.GONE
        } else {
            // A rating of 0 or less hides the view even when starRating is set. Example: 4.5 is
            // shown as "4.5", and 0.0 is hidden.
            val rate = (nativeAd.starRating?.toFloat() ?: 0F)
            if (rate > 0) {
                (nativeAdViewNew.starRatingView as? TextView)?.text =
                    rate.toString()
                nativeAdViewNew.starRatingView?.visibility = View.VISIBLE
            } else {
                nativeAdViewNew.starRatingView?.visibility = View.GONE
            }
        }


        nativeAdViewNew.setNativeAd(nativeAd)
        if (nativeAdViewNew.callToActionView != null) {
            nativeAdViewNew.setClickConfirmingView(nativeAdViewNew.callToActionView)
        }
        val vc = nativeAd.mediaContent?.videoController
        // Video handling runs after setNativeAd and only for ads with video content. mute follows
        // isMute, and any Throwable from it is ignored. NativeVideoCallback is installed only when
        // customAnimateView exists, and it receives the whole layout.
        if (vc != null && vc.hasVideoContent()) {
            try {
                vc.mute(layoutContent.isMute)
            } catch (e: Throwable) {
            }
            if (layoutContent.customAnimateView != null) {
                val callback: VideoLifecycleCallbacks = NativeVideoCallback(
                        layoutContent
                    )
                vc.setVideoLifecycleCallbacks(callback)
            }
        }
        // The style is applied to the media view's children before the layout is added.
        applyMediaStyle(nativeAdViewNew, layoutContent)
        // The layout is the only child added here; the returned view is not attached to any
        // parent, so the caller places it.
        nativeAdViewNew.addView(layoutContent)
        return nativeAdViewNew

    }


    /**
     * Banner variant of bindNativeAdView for layouts with admobNativeBanner_* ids. It sets no
     * media view and no click-confirming view, and it leaves the video controller alone. Revenue
     * is tagged AD_MANAGER, with the same micros conversion.
     */
    private fun bindNativeBannerAdView(
        nativeAd: NativeAd,
        nativeAdView: NativeAdView,
        adId: String
    ) {
        nativeAd.setOnPaidEventListener {
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                (it.valueMicros / 1000000.0),
                it.currencyCode
            )

            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                (it.valueMicros / 1000000.0),
                it.currencyCode,
                adId,
                nativeAd.responseInfo?.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.NATIVE,
                "Native"
            )

            Adjust.trackAdRevenue(adjustAdRevenue)
        }
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.admobNativeBanner_headline)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.admobNativeBanner_body)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.admobNativeBanner_call_to_action)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.admobNativeBanner_app_icon)
        (nativeAdView.headlineView as? TextView)?.text = nativeAd.headline
        if (nativeAd.body == null) {
            nativeAdView.bodyView?.visibility = View.GONE
        } else {
            nativeAdView.bodyView?.visibility = View.VISIBLE
            (nativeAdView.bodyView as? TextView)?.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView?.visibility = View.GONE
        } else {
            nativeAdView.callToActionView?.visibility = View.VISIBLE
            (nativeAdView.callToActionView as? TextView)?.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            nativeAdView.iconView?.visibility = View.GONE
        } else {
            (nativeAdView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
            nativeAdView.iconView?.visibility = View.VISIBLE
        }
        nativeAdView.setNativeAd(nativeAd)
    }

    /**
     * Picks a builder from the media aspect ratio and prepares the layout with adAspectRatio and a
     * display call before building. Example: ratio 1.0 goes square (4), and 0.5 goes portrait (3).
     * 1.78 takes the third branch (2). A missing mediaContent gives 0F and so takes the portrait
     * branch. The unit id for revenue is resolved with AD_MOB, and an empty string is used when
     * none resolves.
     */
    fun buildAdViewByAspect(
        it: IkmWidgetAdLayout,
        nativeAd: NativeAd,
        adLayout: IkmWidgetAdLayout,
        context: Context,
        adsDetail: AdsDetail,
    ): NativeAdView? {
        val aspectRatio = nativeAd.mediaContent?.aspectRatio ?: 0F

        // Square, portrait and other media each use their own container
        val nativeAdLayout = when {
            // This is an exact float comparison, so only a ratio of exactly 1F is square; 1.0001
            // takes the third branch.
            aspectRatio == 1F -> {
                (adLayout as IkmWALF).let { walf ->
                    walf.adAspectRatio = 4
                    walf.displayContainerSquare()
                }
                // adLayout and it are both cast to IkmWALF here; callers pass the same object for
                // both, and a layout of another type throws ClassCastException, which the calling
                // show methods catch.
                buildNativeAdViewSquare(
                    context,
                    nativeAd,
                    AdsDetailUnitIdResolver.getAdUnitId(
                        AdsName.AD_MOB,
                        adsDetail
                    ) ?: "",
                    it as IkmWALF
                )
            }

            aspectRatio < 1F -> {
                (adLayout as IkmWALF).let { walf ->
                    walf.adAspectRatio = 3
                    walf.displayContainerPor()
                }
                buildAdViewPor(
                    context,
                    nativeAd,
                    AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail) ?: "",
                    it as IkmWALF
                )
            }

            else -> {
                (adLayout as IkmWALF).let { walf ->
                    walf.adAspectRatio = 2
                    walf.displayContainerNor()
                }
                // This branch passes it without a cast, but the adLayout cast above still requires
                // an IkmWALF.
                buildAdViewWidget(
                    context,
                    nativeAd,
                    AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail) ?: "",
                    it
                )
            }
        }
        return nativeAdLayout
    }

    /**
     * Same request as loadNativeAds3 but without the priority-0 guard; AdManagerLoadedCallback
     * receives the ad. loadStartTime is taken before the builder is created.
     */
    fun loadCustomNativeAds3(
        activity: Context,
        screen: String,
        adsDetail: AdsDetail,
        adsActionListener: AdActionListener?,
        adLoadListener: AdLoadListener?
    ) {
        val loadStartTime = System.currentTimeMillis()
        val loadedHolder = Ref.ObjectRef<NativeAd?>()
        val callbackLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()
        callbackLoaded.element = AdManagerLoadedCallback(loadedHolder, adsDetail, adLoadListener, this)
        val adLoader =
            AdLoader.Builder(activity, AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MANAGER, adsDetail))
        adLoader.forNativeAd { unifiedNativeAd ->
            callbackLoaded.element?.invoke(unifiedNativeAd)
            callbackLoaded.element = null
        }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        adLoader.withNativeAdOptions(adOptions)
        val loader = adLoader.withAdListener(
            AdManagerNativeAdListener(loadStartTime, adsDetail, adLoadListener, this, adsActionListener)
        ).build()
        scope.launch(Dispatchers.Default) {
            loader.loadAd(AdManagerAdRequest.Builder().build())
        }
    }

    /**
     * Exit-ad load: adLoadListener must be null or an AdFailForwardListener, and adsActionListener
     * must be null or an ExitNativeAdsEventForwarder; otherwise the casts throw ClassCastException
     * before any request is made.
     */
    fun loadExitNativeAds3(
        activity: Activity,
        screen: String,
        adsDetail: AdsDetail,
        adsActionListener: AdActionListener?,
        adLoadListener: AdLoadListener?
    ) {
        val callbackLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()
        val exitLoadListener = adLoadListener as AdFailForwardListener?
        callbackLoaded.element = NativeAdLoadedHandler(exitLoadListener, this)
        val adLoader =
            AdLoader.Builder(activity, AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MANAGER, adsDetail))
        adLoader.forNativeAd { unifiedNativeAd ->
            callbackLoaded.element?.invoke(unifiedNativeAd)
            callbackLoaded.element = null
        }
        // Unlike every other load in this class, video ads here do not start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(false).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        adLoader.withNativeAdOptions(adOptions)
        val loadStartTime = System.currentTimeMillis()
        val loader = adLoader.withAdListener(
            ExitNativeAdListener(
                loadStartTime,
                adsDetail,
                exitLoadListener,
                this,
                adsActionListener as ExitNativeAdsEventForwarder?
            )
        ).build()
        scope.launch(Dispatchers.Default) {
            loader.loadAd(AdManagerAdRequest.Builder().build())
        }
    }

    /**
     * Loads the backup ad described by getOtherNativeAds, and only when its adsNetwork equals the
     * AD_MANAGER value. For any other network it returns without any callback to adLoadListener.
     */
    fun loadDefaultAd3(
        activity: Context,
        adsActionListener: AdActionListener?,
        adLoadListener: AdLoadListener?
    ) {
        val otherNativeAds = SDKBaseController.getInstance().getOtherNativeAds()
        if (otherNativeAds.adsNetwork == AdsName.AD_MANAGER.value) {
            val loadedHolder = Ref.ObjectRef<NativeAd?>()
            val callbackLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()
            callbackLoaded.element =
                BackUpNativeAdLoadedCallback(loadedHolder, otherNativeAds, adLoadListener, this)
            // The backup unit id is trimmed of surrounding whitespace before it reaches the
            // builder.
            val adLoader = AdLoader.Builder(
                activity,
                otherNativeAds.adUnitId(AdsName.AD_MANAGER.value).trim()
            )
            adLoader.forNativeAd { unifiedNativeAd ->
                callbackLoaded.element?.invoke(unifiedNativeAd)
                callbackLoaded.element = null
            }
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            adLoader.withNativeAdOptions(adOptions)
            logDebugIfEnabled("BaseNativeAds loadDefaultAd start")
            val loadStartTime = System.currentTimeMillis()
            val loader = adLoader.withAdListener(
                BaseNativeAdListener(loadStartTime, otherNativeAds, adLoadListener, this, adsActionListener)
            ).build()
            scope.launch(Dispatchers.Default) {
                loader.loadAd(AdManagerAdRequest.Builder().build())
            }
        }
    }

    /**
     * Shows the best held ad in a layout inflated for layoutType and returns its entry. A null
     * group reports failure and returns null with no reload. An empty items list, or no loaded
     * entry, reports failure and then calls loadAdsWithMediation with a null load listener. After
     * a show, the reload uses screen as both screen and trackingScreen.
     */
    override fun showNativeAds(
        activity: Context,
        group: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        adsDetail: AdsDetail,
        adsListener: AdActionListener,
        mAdsListener: AdLoadListener
    ): BaseLoadedAdsDto? {
        val onShowFailed = AdFailedLoadAction(mAdsListener)
        val onShowSuccess = NativeLoadedAction(mAdsListener)
        if (group == null) {
            onShowFailed.invoke()
            return null
        }
        if (items.isEmpty()) {
            onShowFailed.invoke()
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, screen)
            return null
        }
        val dto = getBestLoadedAd()
        if (dto == null) {
            onShowFailed.invoke()
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, screen)
            return null
        }
        // NORMAL_LAYOUT, CUSTOM_MINI_LAYOUT, CUSTOM_BOTTOM and CUSTOM_MEDIUM each map to their own
        // layout, and any other type gets layout_native_admob_round. The safe cast gives null when
        // a layout's root is not a NativeAdView.
        val nativeAdView = when (layoutType) {
            AdsLayoutType.NORMAL_LAYOUT ->
                LayoutInflater.from(activity).inflate(R.layout.layout_native_admob, null, false) as? NativeAdView
            AdsLayoutType.CUSTOM_MINI_LAYOUT ->
                LayoutInflater.from(activity).inflate(R.layout.layout_native_admob_mini, null, false) as? NativeAdView
            AdsLayoutType.CUSTOM_BOTTOM ->
                LayoutInflater.from(activity)
                    .inflate(R.layout.layout_native_admob_custom_bottom, null, false) as? NativeAdView
            AdsLayoutType.CUSTOM_MEDIUM ->
                LayoutInflater.from(activity).inflate(R.layout.layout_native_admob_medium, null, false) as? NativeAdView
            else ->
                LayoutInflater.from(activity).inflate(R.layout.layout_native_admob_round, null, false) as? NativeAdView
        }
        logDebugIfEnabled("BaseNativeAds NativeGam showNativeAds,p=" + dto.priority)
        // A null view or a null loadedAd skips only the binding and placing; the entry is still
        // removed and success is still reported below.
        if (nativeAdView != null) {
            val loadedAd = dto.loadedAd as NativeAd?
            if (loadedAd != null) {
                bindNativeAdView(loadedAd, nativeAdView, dto.adId ?: "")
            }
            // The view goes into the native_ads FrameLayout inside group, replacing its children;
            // if group has no such id, nothing is added.
            val container = group.findViewById<FrameLayout>(R.id.native_ads)
            container?.removeAllViews()
            container?.addView(nativeAdView)
        }
        // removeItem runs before success is reported and before the refill request.
        removeItem(dto)
        onShowSuccess.invoke()
        loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, screen)
        return dto
    }

    /**
     * Widget show: the view comes from buildAdViewByAspect, so adLayout must be an IkmWALF.
     * Earlier placements are undone first, each step in its own runCatching: adLayout is detached
     * from a NativeAdView parent, and an IkmWidgetAdView around group gets destroyAd. The entry is
     * removed on success and in the catch, and both paths call loadAdsWithMediation with
     * trackingScreen.
     */
    override fun showNativeAdsFull(
        activity: Context,
        group: ViewGroup?,
        screen: String,
        trackingScreen: String,
        adLayout: IkmWidgetAdLayout,
        adView: IkmWidgetAdView,
        adsDetail: AdsDetail,
        adsListener: AdActionListener,
        mAdsListener: AdLoadListener
    ) {
        val onShowFailed = AdFailedNotifier(mAdsListener)
        val onShowSuccess = NativeLoadedCallback(mAdsListener)
        if (group == null) {
            onShowFailed.invoke()
            return
        }
        if (items.isEmpty()) {
            onShowFailed.invoke()
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, trackingScreen)
            return
        }
        val dto = getBestLoadedAd()
        if (dto == null) {
            onShowFailed.invoke()
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, trackingScreen)
            return
        }
        logDebugIfEnabled("BaseNativeAds NativeGam showNativeAdsFull,p=" + dto.priority)
        try {
            runCatching {
                (adLayout.parent as? NativeAdView)?.removeView(adLayout)
            }
            runCatching {
                (group.parent as? IkmWidgetAdView)?.destroyAd()
            }
            val loadedAd = dto.loadedAd as NativeAd?
            if (loadedAd != null) {
                val nativeAdView = buildAdViewByAspect(adLayout, loadedAd, adLayout, activity, adsDetail)
                // A null view reports failure and returns without removeItem or a reload, so the
                // entry stays in items for a later show.
                if (nativeAdView == null) {
                    onShowFailed.invoke()
                    logDebugIfEnabled("BaseNativeAds NativeGam showNativeAdsFull adViewNull")
                    return
                }
                val container = group.findViewById<FrameLayout>(R.id.native_ads)
                container?.removeAllViews()
                container?.addView(nativeAdView)
            }
            // adView receives the shown NativeAd, or null when the entry's loadedAd was null.
            adView.setCurrentAdViewItem(dto.loadedAd as NativeAd?)
            removeItem(dto)
        } catch (e: Exception) {
            removeItem(dto)
            onShowFailed.invoke()
            logDebugIfEnabled("BaseNativeAds NativeGam showNativeAdsFull error:" + e.message)
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, trackingScreen)
            return
        }
        onShowSuccess.invoke()
        loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, trackingScreen)
    }

    /**
     * Banner-style show. The layout is inflated by layoutType with a hard cast, so a root that is
     * not a NativeAdView throws ClassCastException out of this method, because no try surrounds
     * it. The view replaces all children of group itself rather than a native_ads container.
     */
    override fun showCustomNativeAds(
        activity: Context,
        group: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        adsDetail: AdsDetail,
        adsListener: AdActionListener,
        mAdsListener: AdLoadListener
    ): BaseLoadedAdsDto? {
        val onShowFailed = AdFailLoadAction(mAdsListener)
        val onShowSuccess = NativeLoadedAction(mAdsListener)
        if (group == null) {
            onShowFailed.invoke()
            return null
        }
        if (items.isEmpty()) {
            onShowFailed.invoke()
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, screen)
            return null
        }
        val dto = getBestLoadedAd()
        if (dto == null) {
            onShowFailed.invoke()
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, screen)
            return null
        }
        val nativeAdView = when (layoutType) {
            AdsLayoutType.ROUND_ALL_LAYOUT ->
                LayoutInflater.from(activity)
                    .inflate(R.layout.layout_native_banner_admob_round, null, false) as NativeAdView
            AdsLayoutType.GRID_LAYOUT ->
                LayoutInflater.from(activity).inflate(R.layout.layout_native_admob_grid, null, false) as NativeAdView
            else ->
                LayoutInflater.from(activity).inflate(R.layout.layout_native_banner_admob, null, false) as NativeAdView
        }
        logDebugIfEnabled("BaseNativeAds NativeGam showCustomNativeAds,p=" + dto.priority)
        val loadedAd = dto.loadedAd as NativeAd?
        if (loadedAd != null) {
            bindNativeBannerAdView(loadedAd, nativeAdView, dto.adId ?: "")
        }
        group.removeAllViews()
        group.addView(nativeAdView)
        removeItem(dto)
        onShowSuccess.invoke()
        loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, screen)
        return dto
    }

    override fun showNativeExitAd(
        activity: Activity,
        group: ViewGroup?,
        layoutType: AdsLayoutType,
        mAdsListener: AdLoadListener
    ) {
        // The listener must be an AdListenerForwarder, or the cast throws ClassCastException.
        val exitShowListener = mAdsListener as AdListenerForwarder
        val onShowFailed = FailedLoadCallback(exitShowListener)
        val onShowSuccess = AdLoadedNotifier(exitShowListener)
        if (group == null) {
            onShowFailed.invoke()
            return
        }
        // pendingExitAd keeps the show going even when items is empty or no loaded entry exists;
        // failure is reported only when both are missing.
        if (items.isEmpty() && this.pendingExitAd == null) {
            onShowFailed.invoke()
            return
        }
        val dto = getBestLoadedAd()
        if (dto == null && this.pendingExitAd == null) {
            onShowFailed.invoke()
            return
        }
        val nativeAdView =
            LayoutInflater.from(activity).inflate(R.layout.layout_native_admob, null, false) as? NativeAdView
        // When dto is null, priority 0 is logged.
        logDebugIfEnabled("BaseNativeAds NativeGam showNativeExitAd,p=" + (dto?.priority ?: 0))
        if (nativeAdView != null) {
            // Fall back to the kept exit ad when no loaded ad is available
            val nativeAd = (dto?.loadedAd as NativeAd?) ?: this.pendingExitAd?.first
            if (nativeAd != null) {
                bindNativeAdView(nativeAd, nativeAdView, dto?.adId ?: "")
            }
            val container = group.findViewById<FrameLayout>(R.id.native_ads)
            container?.removeAllViews()
            container?.addView(nativeAdView)
        }
        // Only dto is removed; pendingExitAd is left as it is, and no reload follows an exit show.
        if (dto != null) {
            removeItem(dto)
        }
        onShowSuccess.invoke()
    }

    /**
     * Shows through buildAdViewWidget into adView and returns the shown entry. A failure before
     * the try reloads, as in the other show methods. The catch path and the null-view path return
     * null without a reload. A null view also leaves the entry in items.
     */
    override fun showAds(
        activity: Context,
        group: ViewGroup?,
        screen: String,
        trackingScreen: String,
        adView: IkmWidgetAdLayout,
        adsDetail: AdsDetail,
        adsListener: AdActionListener,
        mAdsListener: AdLoadListener
    ): BaseLoadedAdsDto? {
        val onShowFailed = FailCallbackLambda(mAdsListener)
        val onShowSuccess = LoadedCallbackTask(mAdsListener)
        if (group == null) {
            onShowFailed.invoke()
            return null
        }
        if (items.isEmpty()) {
            onShowFailed.invoke()
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, trackingScreen)
            return null
        }
        val dto = getBestLoadedAd()
        if (dto == null) {
            onShowFailed.invoke()
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, trackingScreen)
            return null
        }
        logDebugIfEnabled("BaseNativeAds NativeGam showAds,p=" + dto.priority)
        try {
            runCatching {
                (adView.parent as? NativeAdView)?.removeView(adView)
            }
            runCatching {
                (group.parent as? IkmWidgetAdView)?.destroyAd()
            }
            val loadedAd = dto.loadedAd as NativeAd?
            if (loadedAd != null) {
                val nativeAdView = buildAdViewWidget(activity, loadedAd, dto.adId ?: "", adView)
                if (nativeAdView == null) {
                    onShowFailed.invoke()
                    logDebugIfEnabled("BaseNativeAds NativeGam showAds adViewNull")
                    return null
                }
                val container = group.findViewById<FrameLayout>(R.id.native_ads)
                container?.removeAllViews()
                container?.addView(nativeAdView)
            }
            removeItem(dto)
        } catch (e: Exception) {
            removeItem(dto)
            onShowFailed.invoke()
            logDebugIfEnabled("BaseNativeAds NativeGam showAds error:" + e.message)
            return null
        }
        onShowSuccess.invoke()
        loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, trackingScreen)
        return dto
    }

    /**
     * mAdsListener must be a NativeAdsForwardingListener, or the cast throws ClassCastException.
     * adView.adObject must be non-null even when pickBestLoaded is true. With pickBestLoaded
     * false, adObject itself is shown when it is a BaseLoadedAdsDto. No reload follows a
     * successful show, and group.parent is not destroyed here.
     */
    fun showAds(
        activity: Context,
        group: ViewGroup?,
        screen: String,
        adsDetail: AdsDetail,
        adLayout: IkmWidgetAdLayout,
        adsListener: AdActionListener,
        mAdsListener: AdLoadListener,
        adView: IkmNativeAdView,
        pickBestLoaded: Boolean
    ): BaseLoadedAdsDto? {
        val adViewShowListener = mAdsListener as NativeAdsForwardingListener
        val onShowFailed = FailLoadFallbackAction(adViewShowListener)
        val onShowSuccess = NativeAdViewLoadedNotifier(adViewShowListener)
        if (group == null) {
            onShowFailed.invoke()
            return null
        }
        if (adView.adObject == null) {
            onShowFailed.invoke()
            return null
        }
        val dto = if (pickBestLoaded) {
            getBestLoadedAd()
        } else {
            adView.adObject as? BaseLoadedAdsDto
        }
        // Here loadAdsWithMediation runs before the failure callback, the reverse order of the
        // other show methods.
        if (dto == null) {
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, screen)
            onShowFailed.invoke()
            return null
        }
        logDebugIfEnabled("BaseNativeAds NativeGam showAds,p=" + dto.priority)
        try {
            runCatching {
                (adLayout.parent as? NativeAdView)?.removeView(adLayout)
            }
            val loadedAd = dto.loadedAd as NativeAd?
            if (loadedAd != null) {
                val nativeAdView = buildAdViewWidget(activity, loadedAd, dto.adId ?: "", adLayout)
                if (nativeAdView == null) {
                    onShowFailed.invoke()
                    logDebugIfEnabled("BaseNativeAds NativeGam showAds adViewNull")
                    return null
                }
                val container = group.findViewById<FrameLayout>(R.id.native_ads)
                container?.removeAllViews()
                container?.addView(nativeAdView)
            }
            removeItem(dto)
        } catch (e: Exception) {
            removeItem(dto)
            onShowFailed.invoke()
            logDebugIfEnabled("BaseNativeAds NativeGam showAds error:" + e.message)
            return null
        }
        onShowSuccess.invoke()
        return dto
    }

    /**
     * Same flow as showNativeAdsFull: the view comes from buildAdViewByAspect, the earlier
     * placement is cleaned up, adView gets the shown ad, and a reload follows. The differences are
     * AdFailedLambda and NotifyAdLoadedLambda as the callbacks, and NativeAdmob in the log text.
     */
    fun showNativeAdsAdmob(
        activity: Context,
        group: ViewGroup?,
        screen: String,
        trackingScreen: String,
        adLayout: IkmWidgetAdLayout,
        adView: IkmWidgetAdView,
        adsDetail: AdsDetail,
        adsListener: AdActionListener,
        mAdsListener: AdLoadListener
    ) {
        val onShowFailed = AdFailedLambda(mAdsListener)
        val onShowSuccess = NotifyAdLoadedLambda(mAdsListener)
        if (group == null) {
            onShowFailed.invoke()
            return
        }
        if (items.isEmpty()) {
            onShowFailed.invoke()
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, trackingScreen)
            return
        }
        val dto = getBestLoadedAd()
        if (dto == null) {
            onShowFailed.invoke()
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, trackingScreen)
            return
        }
        logDebugIfEnabled("BaseNativeAds NativeAdmob showNativeAdsFull,p=" + dto.priority)
        try {
            runCatching {
                (adLayout.parent as? NativeAdView)?.removeView(adLayout)
            }
            runCatching {
                (group.parent as? IkmWidgetAdView)?.destroyAd()
            }
            val loadedAd = dto.loadedAd as NativeAd?
            if (loadedAd != null) {
                val nativeAdView = buildAdViewByAspect(adLayout, loadedAd, adLayout, activity, adsDetail)
                if (nativeAdView == null) {
                    onShowFailed.invoke()
                    logDebugIfEnabled("BaseNativeAds NativeAdmob showNativeAdsFull adViewNull")
                    return
                }
                val container = group.findViewById<FrameLayout>(R.id.native_ads)
                container?.removeAllViews()
                container?.addView(nativeAdView)
            }
            adView.setCurrentAdViewItem(dto.loadedAd as NativeAd?)
            removeItem(dto)
        } catch (e: Exception) {
            removeItem(dto)
            onShowFailed.invoke()
            logDebugIfEnabled("BaseNativeAds NativeAdmob showNativeAdsFull error:" + e.message)
            loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, trackingScreen)
            return
        }
        onShowSuccess.invoke()
        loadAdsWithMediation(activity, adsListener, null, adsDetail, screen, trackingScreen)
    }

    /**
     * General builder that uses the plain view set of an IkmWidgetAdLayout and AD_MANAGER for both
     * media setup and revenue. customActionView is swapped in after all assets are filled. Video
     * is muted according to isMute, but unlike the square and portrait builders no video lifecycle
     * callback is installed.
     */
    private fun buildAdViewWidget(
        context: Context,
        nativeAd: NativeAd,
        adId: String,
        layoutContent: IkmWidgetAdLayout
    ): NativeAdView? {
        val nativeAdViewNew =
            context.let { WeakReference(it).get() }?.let { NativeAdView(it) } ?: return null
        nativeAd.setOnPaidEventListener {
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                (it.valueMicros / 1000000.0),
                it.currencyCode
            )
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                (it.valueMicros / 1000000.0),
                it.currencyCode,
                adId,
                nativeAd.responseInfo?.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.NATIVE,
                "Native"
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
        nativeAdViewNew.mediaView =
            layoutContent.mediaView?.setupMediaView(AdsName.AD_MANAGER) as? MediaView
        nativeAdViewNew.headlineView = layoutContent.titleView
        nativeAdViewNew.bodyView = layoutContent.bodyView
        nativeAdViewNew.callToActionView = layoutContent.callToActionView
        nativeAdViewNew.iconView = layoutContent.iconView
        (nativeAdViewNew.headlineView as? TextView)?.text = nativeAd.headline
        if (nativeAd.body == null) {
            nativeAdViewNew.bodyView?.visibility = View.GONE
        } else {
            nativeAdViewNew.bodyView?.visibility = View.VISIBLE
            (nativeAdViewNew.bodyView as? TextView)?.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            nativeAdViewNew.callToActionView?.visibility = View.GONE
        } else {
            nativeAdViewNew.callToActionView?.visibility = View.VISIBLE
            (nativeAdViewNew.callToActionView as? TextView)?.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            nativeAdViewNew.iconView?.visibility = View.GONE
        } else {
            if (layoutContent.roundIcon > 0) {
                try {
                    (nativeAdViewNew.iconView as? ImageView)?.let {
                        Glide.with(it).load(
                            nativeAd.icon?.drawable
                        ).transform(
                            RoundedCorners(
                                layoutContent.roundIcon
                            )
                        )
                            .into(it)
                    }
                } catch (e: Throwable) {
                    (nativeAdViewNew.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                }

            } else {
                (nativeAdViewNew.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
            }
            nativeAdViewNew.iconView?.visibility = View.VISIBLE
        }

        nativeAdViewNew.starRatingView = layoutContent.starRatingView
        nativeAdViewNew.priceView = layoutContent.priceView
        nativeAdViewNew.storeView = layoutContent.storeView
        nativeAdViewNew.advertiserView = layoutContent.advertiserView

        if (nativeAd.price == null) {
            nativeAdViewNew.priceView?.visibility = View.GONE
        } else {
            nativeAdViewNew.priceView?.visibility = View.VISIBLE
            (nativeAdViewNew.priceView as? TextView)?.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            nativeAdViewNew.storeView?.visibility = View.GONE
        } else {
            nativeAdViewNew.storeView?.visibility = View.VISIBLE
            (nativeAdViewNew.storeView as? TextView)?.text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            nativeAdViewNew.starRatingView?.visibility = View.GONE
        } else {
            val rate = (nativeAd.starRating?.toFloat() ?: 0F)
            if (rate > 0) {
                (nativeAdViewNew.starRatingView as? TextView)?.text = rate.toString()
                nativeAdViewNew.starRatingView?.visibility = View.VISIBLE
            } else {
                nativeAdViewNew.starRatingView?.visibility = View.GONE
            }
        }

        if (layoutContent.customActionView != null) {
            nativeAdViewNew.callToActionView = layoutContent.customActionView
        }

        nativeAdViewNew.setNativeAd(nativeAd)
        if (nativeAdViewNew.callToActionView != null) {
            nativeAdViewNew.setClickConfirmingView(nativeAdViewNew.callToActionView)
        }
        val vc = nativeAd.mediaContent?.videoController
        if (vc != null && vc.hasVideoContent()) {
            try {
                vc.mute(layoutContent.isMute)
            } catch (e: Throwable) {
            }
        }
        applyMediaStyle(nativeAdViewNew, layoutContent)
        nativeAdViewNew.addView(layoutContent)
        return nativeAdViewNew
    }

    /**
     * Portrait builder. mediaViewPor is set up with AD_MOB, a video ad uses the first portrait
     * view set, and any other ad uses the second. Price and advertiser views are shared by both
     * sets. A missing icon is made INVISIBLE rather than GONE, so its space stays in the layout.
     */
    private fun buildAdViewPor(
        context: Context,
        nativeAd: NativeAd,
        adId: String,
        layoutContent: IkmWALF
    ): NativeAdView? {
        val nativeAdViewNew =
            context.let { WeakReference(it).get() }?.let { NativeAdView(it) } ?: return null
        nativeAd.setOnPaidEventListener {
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                (it.valueMicros / 1000000.0),
                it.currencyCode
            )
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                (it.valueMicros / 1000000.0),
                it.currencyCode,
                adId,
                nativeAd.responseInfo?.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.NATIVE,
                "Native"
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
        nativeAdViewNew.mediaView =
            layoutContent.mediaViewPor?.setupMediaView(AdsName.AD_MOB) as? MediaView
        // The controller is read once and used twice, first to choose the view set and later for
        // muting and callbacks, so both decisions agree.
        val vc = nativeAd.mediaContent?.videoController
        // Video ads use the first portrait view set, other ads the second one
        if (vc != null && vc.hasVideoContent()) {
            nativeAdViewNew.headlineView = layoutContent.titleViewPor
            nativeAdViewNew.bodyView = layoutContent.bodyViewPor
            nativeAdViewNew.callToActionView = layoutContent.callToActionViewPor
            nativeAdViewNew.iconView = layoutContent.iconViewPor
            nativeAdViewNew.starRatingView = layoutContent.starRatingViewPor
            nativeAdViewNew.storeView = layoutContent.storeViewPor
        } else {
            nativeAdViewNew.headlineView = layoutContent.titleViewPor2
            nativeAdViewNew.bodyView = layoutContent.bodyViewPor2
            nativeAdViewNew.callToActionView = layoutContent.callToActionViewPor2
            nativeAdViewNew.iconView = layoutContent.iconViewPor2
            nativeAdViewNew.starRatingView = layoutContent.starRatingViewPor2
            nativeAdViewNew.storeView = layoutContent.storeViewPor2
        }
        (nativeAdViewNew.headlineView as? TextView)?.text = nativeAd.headline
        if (nativeAd.body == null) {
            nativeAdViewNew.bodyView?.visibility = View.GONE
        } else {
            nativeAdViewNew.bodyView?.visibility = View.VISIBLE
            (nativeAdViewNew.bodyView as? TextView)?.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            nativeAdViewNew.callToActionView?.visibility = View.GONE
        } else {
            nativeAdViewNew.callToActionView?.visibility = View.VISIBLE
            (nativeAdViewNew.callToActionView as? TextView)?.text = nativeAd.callToAction
        }
        // customActionViewPor, when present, takes over as call-to-action view for whichever set
        // was chosen, after the text was written into that set's own view.
        if (layoutContent.customActionViewPor != null) {
            nativeAdViewNew.callToActionView = layoutContent.customActionViewPor
        }
        if (nativeAd.icon == null) {
            nativeAdViewNew.iconView?.visibility = View.INVISIBLE
        } else {
            if (layoutContent.roundIcon > 0) {
                try {
                    (nativeAdViewNew.iconView as? ImageView)?.let {
                        Glide.with(it).load(
                            nativeAd.icon?.drawable
                        ).transform(
                            RoundedCorners(
                                layoutContent.roundIcon
                            )
                        )
                            .into(it)
                    }
                } catch (e: Throwable) {
                    (nativeAdViewNew.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                }

            } else {
                (nativeAdViewNew.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
            }
            nativeAdViewNew.iconView?.visibility = View.VISIBLE
        }

        nativeAdViewNew.priceView = layoutContent.priceViewPor
        nativeAdViewNew.advertiserView = layoutContent.advertiserViewPor

        if (nativeAd.price == null) {
            nativeAdViewNew.priceView?.visibility = View.GONE
        } else {
            nativeAdViewNew.priceView?.visibility = View.VISIBLE
            (nativeAdViewNew.priceView as? TextView)?.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            nativeAdViewNew.storeView?.visibility = View.GONE
        } else {
            nativeAdViewNew.storeView?.visibility = View.VISIBLE
            (nativeAdViewNew.storeView as? TextView)?.text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            nativeAdViewNew.starRatingView?.visibility = View.GONE
        } else {
            val rate = (nativeAd.starRating?.toFloat() ?: 0F)
            if (rate > 0) {
                (nativeAdViewNew.starRatingView as? TextView)?.text = rate.toString()
                nativeAdViewNew.starRatingView?.visibility = View.VISIBLE
            } else {
                nativeAdViewNew.starRatingView?.visibility = View.GONE
            }
        }

        nativeAdViewNew.setNativeAd(nativeAd)
        if (nativeAdViewNew.callToActionView != null) {
            nativeAdViewNew.setClickConfirmingView(nativeAdViewNew.callToActionView)
        }
        // Video ads get muting and NativeVideoCallback as in the square builder; a non-video ad
        // makes customAnimateView2 visible instead.
        if (vc != null && vc.hasVideoContent()) {
            try {
                vc.mute(layoutContent.isMute)
            } catch (e: Throwable) {
            }
            if (layoutContent.customAnimateView != null) {
                val callback: VideoLifecycleCallbacks = NativeVideoCallback(
                    layoutContent
                )
                vc.setVideoLifecycleCallbacks(callback)
            }
        } else {
            layoutContent.customAnimateView2?.visibility = View.VISIBLE
        }
        applyMediaStyle(nativeAdViewNew, layoutContent)
        nativeAdViewNew.addView(layoutContent)
        return nativeAdViewNew
    }

    /**
     * Copies mediaAdjustViewBounds and mediaScaleType from layoutContent.mediaView onto each
     * ImageView directly under the NativeAdView's media view. A null setting leaves that property
     * unchanged, and any exception is swallowed. Only children present at call time are touched,
     * and the settings are read from mediaView even when the square or portrait builder used
     * another media view.
     */
    private fun applyMediaStyle(nativeAdView: NativeAdView, layoutContent: IkmWidgetAdLayout) {
        runCatching {
            nativeAdView.mediaView?.children?.forEach { child ->
                if (child is ImageView) {
                    layoutContent.mediaView?.mediaAdjustViewBounds?.let {
                        child.adjustViewBounds = it
                    }
                    layoutContent.mediaView?.mediaScaleType?.let {
                        child.scaleType = it
                    }
                }
            }
        }
    }


    /** Custom-layout counterpart of loadAdsWithMediation: the bid fetch goes through CustomModeAdsLoader. */
    override fun loadCustomNativeWithBannerBid(activity: Context, adsListener: AdActionListener, adLoadListener: AdLoadListener, adsDetail: AdsDetail, screen: String, trackingScreen: String) {
        // Nothing is checked before the bid fetch: no loading flag, no held entry and no mediation
        // request, so every call asks getBannerBidAds again.
        SDKBaseController.getInstance().getBannerBidAds(
            CustomModeAdsLoader(this, activity, screen, adsDetail, adsListener, adLoadListener, trackingScreen)
        )
    }

}
