/*
 * Keeps a pool of loaded AdMob native ads for one placement. Loader callbacks receive this
 * instance and add results to items, and each show method takes the best entry, binds it into a
 * NativeAdView and removes it. A load runs in one of three ways: one floor at a time through
 * fetAdsSequent and loadAdsNext, all floors at once through fetAdsParallel, or as a single request
 * through loadNativeAds, loadCustomNativeAds2, loadExitNativeAds2 or loadDefaultAd2. Each request
 * starts on scope with Dispatchers.Default and reports through callback holders that fire only
 * once. The loading flag, which a 60-second main-handler timeout clears, decides whether loadAds
 * makes a direct request or a bid fetch. Most show methods call loadAds after showing or failing
 * so the pool refills, and every binding reports paid events to SDKTrackingController and Adjust.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.Pair

/**
 * Delay in milliseconds before a pending load is treated as over. 60,000 ms is one minute, after
 * which onTimeout clears loading.
 */
private const val BASE_NATIVE_ADS_TIMEOUT_MS = 60_000L

open class BaseNativeAds {

    @JvmField
    var loading: Boolean = false

    var expired: Boolean = false

    /**
     * Pool shared by every load and show path. Loaders add entries through addItem, and each show
     * method removes the entry it displays. It is a plain ArrayList-backed list with no locking.
     */
    val items: MutableList<BaseLoadedAdsDto> = mutableListOf()
    open val isMax: Boolean = false

    /**
     * Main-thread scope for starting requests. SupervisorJob keeps one failed child from
     * cancelling the others, and each launch below overrides the dispatcher with
     * Dispatchers.Default.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Created on first access by MainHandlerFactory. Because it is nullable, every post and
     * removal is skipped when it is null, and then no timeout ever fires.
     */
    val mainHandler: Handler? by lazy(MainHandlerFactory)

    val timeoutMillis: Long = BASE_NATIVE_ADS_TIMEOUT_MS

    /**
     * Inside this lambda, this is the BaseNativeAds instance. The same Runnable object is posted
     * and removed, and removeCallbacks matches it by identity.
     */
    val timeoutRunnable = Runnable { onTimeout(this) }

    fun addItem(item: BaseLoadedAdsDto) {
        items.add(item)
    }

    /**
     * Removes the first equal entry. When the entry is not in the list, as can happen for an item
     * taken from a view, the list is left unchanged.
     */
    fun removeItem(item: BaseLoadedAdsDto) {
        items.remove(item)
    }

    /**
     * True only when two or more entries share the priority. For example, priorities [1, 1, 2]
     * give true for 1 and false for 2 or 3. Load state is not checked.
     */
    fun hasDuplicatePriority(priority: Int): Boolean {
        return items.filter { it.priority == priority }.size > 1
    }

    /**
     * Drops a pending timeout and leaves the loading flag as it is.
     */
    fun cancelTimeout() {
        AdsLogger.logDebugIfEnabled("BaseNativeAds BaseNativeAds: set OnAdsLoading=false")
        mainHandler?.removeCallbacks(timeoutRunnable)
    }

    /**
     * Starting a load re-arms the timeout. The old Runnable is removed before posting, so at most
     * one is pending. For example, two calls 10 s apart leave a single timeout that fires 60 s
     * after the second call. Stopping a load only removes it.
     */
    fun setLoading(isLoading: Boolean) {
        AdsLogger.logDebugIfEnabled("BaseNativeAds BaseNativeAds: set OnAdsLoading=$isLoading")
        if (isLoading) {
            mainHandler?.removeCallbacks(timeoutRunnable)
            mainHandler?.postDelayed(timeoutRunnable, timeoutMillis)
        } else {
            mainHandler?.removeCallbacks(timeoutRunnable)
        }
        loading = isLoading
    }

    /**
     * Fallback ad for showNativeExitAd when the pool has none. Only first, the NativeAd, is read
     * in this class, and showing it does not clear this field.
     */
    var pendingExitAd: Pair<NativeAd, Any?>? = null

    /**
     * The emptiness check short-circuits. An entry counts only when it is flagged loaded and also
     * holds an ad object.
     */
    fun hasLoadedAds(): Boolean =
        items.isNotEmpty() && items.any { it.isLoaded && it.loadedAd != null }

    companion object{
        /**
         * Runs on the main handler after timeoutMillis. It clears loading, so the next loadAds
         * goes through the bid fetch instead of a direct request.
         */
        private fun onTimeout(ads: BaseNativeAds) {
            ads.setLoading(false)
            ads.cancelTimeout()
        }

        /** Checks if a mediation ad is already loaded. */
        fun hasLoadedMediationAd(nativeAds: BaseNativeAds): Boolean =
            nativeAds.items.any {
                // This is the same test that loadAds applies inline before deciding whether to
                // skip a new mediation request.
                it.isLoaded && it.loadedAd != null && it.adsName == "mediation"
            }

        /**
         * Delivers an ad once: the listener is invoked and the holder is then cleared, so any
         * later ad arriving at the same holder is dropped. Used by fetAdsParallel, with one holder
         * per floor.
         */
        fun fireLoadCallback(
            callbackLoaded: Ref.ObjectRef<((NativeAd) -> Unit)?>,
            unifiedNativeAd: NativeAd,
        ) {
            callbackLoaded.element?.invoke(unifiedNativeAd)
            callbackLoaded.element = null
        }

        /**
         * Revenue arrives in micros and is divided by 1,000,000.0, so valueMicros 2,500 gives
         * 0.0025 in currencyCode. The same amount goes to the SDK tracker, tagged with the
         * mediation adapter class name or "unknown", and to Adjust. Used by buildPorNativeAdView.
         */
        fun trackDefaultPaidEvent(
            adUnitId: String,
            nativeAd: NativeAd,
            adValue: AdValue
        ) {
            // The Adjust source label is the same for every native format reported here.
            val adRevenue = AdjustAdRevenue("admob_sdk")
            adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode,
                adUnitId,
                nativeAd.responseInfo?.mediationAdapterClassName
                    ?: "unknown",
                AdsPlatformFormatName.NATIVE,
                "Native"
            )
            Adjust.trackAdRevenue(adRevenue)
        }


        /**
         * Same one-shot delivery as fireLoadCallback, used by loadExitNativeAds2.
         */
        fun fireLoadCallbackExit(
            callbackLoaded: Ref.ObjectRef<((NativeAd) -> Unit)?>,
            unifiedNativeAd: NativeAd,
        ) {
            callbackLoaded.element?.invoke(unifiedNativeAd)
            callbackLoaded.element = null
        }

        /**
         * Same one-shot delivery, used by loadNativeAds.
         */
        fun fireLoadCallbackNative(
            callbackLoaded: Ref.ObjectRef<((NativeAd) -> Unit)?>,
            unifiedNativeAd: NativeAd,
        ) {
            callbackLoaded.element?.invoke(unifiedNativeAd)
            callbackLoaded.element = null
        }

        /**
         * Same conversion and reporting as trackDefaultPaidEvent, registered by
         * buildSquareNativeView.
         */
        fun trackNativePaidEvent(
            adUnitId: String,
            nativeAd: NativeAd,
            adValue: AdValue
        ) {
            val adRevenue = AdjustAdRevenue("admob_sdk")
            adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode,
                adUnitId,
                nativeAd.responseInfo?.mediationAdapterClassName
                    ?: "unknown",
                AdsPlatformFormatName.NATIVE,
                "Native"
            )
            Adjust.trackAdRevenue(adRevenue)
        }

        /**
         * Same conversion and reporting as trackDefaultPaidEvent, registered by buildNativeAdView.
         */
        fun trackExitPaidEvent(
            adUnitId: String,
            nativeAd: NativeAd,
            adValue: AdValue
        ) {
            val adRevenue = AdjustAdRevenue("admob_sdk")
            adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode,
                adUnitId,
                nativeAd.responseInfo?.mediationAdapterClassName
                    ?: "unknown",
                AdsPlatformFormatName.NATIVE,
                "Native"
            )
            Adjust.trackAdRevenue(adRevenue)
        }

        /**
         * Same one-shot delivery, used by loadDefaultAd2.
         */
        fun fireLoadCallbackDefault(
            callbackLoaded: Ref.ObjectRef<((NativeAd) -> Unit)?>,
            unifiedNativeAd: NativeAd,
        ) {
            callbackLoaded.element?.invoke(unifiedNativeAd)
            callbackLoaded.element = null
        }

        /**
         * Same one-shot delivery, used by loadAdsNext in the sequential floor chain.
         */
        fun fireLoadCallbackFull(
            callbackLoaded: Ref.ObjectRef<((NativeAd) -> Unit)?>,
            unifiedNativeAd: NativeAd,
        ) {
            callbackLoaded.element?.invoke(unifiedNativeAd)
            callbackLoaded.element = null
        }

        /**
         * Same conversion and reporting as trackDefaultPaidEvent, registered by
         * bindBannerNativeAd.
         */
        fun trackPaidEvent(
            adUnitId: String,
            nativeAd: NativeAd,
            adValue: AdValue
        ) {
            val adRevenue = AdjustAdRevenue("admob_sdk")
            adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode,
                adUnitId,
                nativeAd.responseInfo?.mediationAdapterClassName
                    ?: "unknown",
                AdsPlatformFormatName.NATIVE,
                "Native"
            )
            Adjust.trackAdRevenue(adRevenue)
        }

        /**
         * Same one-shot delivery, used by loadCustomNativeAds2.
         */
        fun fireLoadCallbackCustom(
            callbackLoaded: Ref.ObjectRef<((NativeAd) -> Unit)?>,
            unifiedNativeAd: NativeAd,
        ) {
            callbackLoaded.element?.invoke(unifiedNativeAd)
            callbackLoaded.element = null
        }

        /**
         * Same conversion and reporting as trackDefaultPaidEvent, registered by bindNativeAdView.
         */
        fun trackCustomPaidEvent(
            adUnitId: String,
            nativeAd: NativeAd,
            adValue: AdValue
        ) {
            val adRevenue = AdjustAdRevenue("admob_sdk")
            adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode,
                adUnitId,
                nativeAd.responseInfo?.mediationAdapterClassName
                    ?: "unknown",
                AdsPlatformFormatName.NATIVE,
                "Native"
            )
            Adjust.trackAdRevenue(adRevenue)
        }

        /**
         * Static entry point that forwards to the instance's fetAdsParallel, so a subclass
         * override is the one that runs.
         */
        fun fetchAdsParallel(nativeAds: BaseNativeAds, context: Context, fetchNets: String, adsListener: AdsListener, list: ArrayList<AdsFloorDetail>, adLoadCallback: AdLoadCallback?) {
            nativeAds.fetAdsParallel(context, fetchNets, adsListener, list, adLoadCallback)
        }

        /**
         * Static entry point that forwards to the instance's fetAdsSequent, passing mPriority
         * unchanged.
         */
        fun fetchAdsSequential(nativeAds: BaseNativeAds, context: Context, fetchNets: String, adsListener: AdsListener, list: ArrayList<AdsFloorDetail>, mPriority: String, adLoadCallback: AdLoadCallback?) {
            nativeAds.fetAdsSequent(context, fetchNets, adsListener, list, mPriority, adLoadCallback)
        }
    }


    /** Drops unloaded items, sorts the rest and returns the first loaded ad, preferring the "high" target. */
    open fun getBestLoadedAd(): BaseLoadedAdsDto? {
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob getAdSize :" + items.size)
        // Unloaded entries are removed from the pool for good, so later calls never see them.
        // Entries that are flagged loaded but have no ad object stay in the list.
        val itemNotLoaded = items.filter { !it.isLoaded }
        items.removeAll(itemNotLoaded.toSet())
        // Sorting errors are swallowed, and the list then keeps its current order. A single entry
        // needs no sort.
        try {
            if (items.size > 1) {
                items.sortWith(NativeBestLoadedPriorityComparator())
            }
        } catch (e: Throwable) {
        }
        // For example, after pruning, [A low, B high] returns B even if the comparator placed A
        // first. With no "high" entry, the first loaded entry that holds an ad wins.
        return items.firstOrNull {
            it.isLoaded && it.loadedAd != null && it.adsTarget == "high"
        } ?: items.firstOrNull {
            it.isLoaded && it.loadedAd != null
        }
    }

    open fun showNativeAds(
        activity: Context,
        container: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        adsDetail: AdsDetail,
        adsListener: AdsListener,
        mAdsListener: AdLoadCallback
    ): BaseLoadedAdsDto? {
        // Both callbacks wrap mAdsListener. A missing container fails without a reload, while an
        // empty or unusable pool fails and also calls loadAds.
        val failedLoadCallback = AdShowFailedCallback(mAdsListener)
        val adLoadedNotifier = ShowNativeLoadedNotifier(mAdsListener)
        if (container == null) {
            failedLoadCallback()
            return null
        }
        val nativeAdView: View
        if (items.isEmpty()) {
            failedLoadCallback()
            loadAds(activity, adsListener, null, adsDetail, screen, screen)
            return null
        } else {
            val adItem = getBestLoadedAd()
            if (adItem == null) {
                failedLoadCallback()
                loadAds(activity, adsListener, null, adsDetail, screen, screen)
                return null
            }
            // Layout types not listed here fall back to the round layout.
            val layoutId = when (layoutType) {
                AdsLayoutType.NORMAL_LAYOUT -> R.layout.layout_native_admob
                AdsLayoutType.CUSTOM_MINI_LAYOUT -> R.layout.layout_native_admob_mini
                AdsLayoutType.CUSTOM_BOTTOM -> R.layout.layout_native_admob_custom_bottom
                AdsLayoutType.CUSTOM_MEDIUM -> R.layout.layout_native_admob_medium
                else -> R.layout.layout_native_admob_round
            }
            // Inflated without a parent. It is attached below into the container's native_ads
            // frame.
            nativeAdView = LayoutInflater.from(activity).inflate(
                layoutId,
                null,
                false
            )
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showNativeAds,p=" + adItem.priority)
            // If the layout root is not a NativeAdView, nothing is bound or attached. The entry is
            // still removed and success is still reported.
            if (nativeAdView is NativeAdView) {
                val nativeAd = adItem.loadedAd as NativeAd?
                if (nativeAd != null) {
                    bindNativeAdView(nativeAd, nativeAdView, adItem.adId.orEmpty())
                }
                // When the container has no native_ads frame, the bound view is not attached, yet
                // success is still reported.
                val nativeAdContainer = container.findViewById<FrameLayout>(R.id.native_ads)
                nativeAdContainer?.removeAllViews()
                nativeAdContainer?.addView(nativeAdView)
            }
            // The entry leaves the pool so it is not shown twice, and loadAds then refills it.
            // Here both screen arguments receive screen.
            removeItem(adItem)
            adLoadedNotifier()
            loadAds(activity, adsListener, null, adsDetail, screen, screen)
            return adItem
        }
    }

    /**
     * Asset views must be assigned before setNativeAd so the ad registers them. Each optional
     * asset is hidden when the ad lacks it and made visible otherwise.
     */
    open fun bindNativeAdView(ad: NativeAd, adView: NativeAdView, adId: String) {
        // Paid events for this ad go through trackCustomPaidEvent, tagged with the entry's ad id.
        ad.setOnPaidEventListener { adValue ->
            trackCustomPaidEvent(adId, ad, adValue)
        }
        // The IDs come from the inflated layouts. A missing ID yields null, and the steps for that
        // asset are skipped through the safe calls.
        adView.mediaView = adView.findViewById(R.id.admobNative_media)
        adView.headlineView = adView.findViewById(R.id.admobNative_headline)
        adView.bodyView = adView.findViewById(R.id.admobNative_body)
        adView.callToActionView = adView.findViewById(R.id.admobNative_call_to_action)
        adView.iconView = adView.findViewById(R.id.admobNative_app_icon)
        (adView.headlineView as? TextView)?.text = ad.headline

        if (ad.body == null) {
            adView.bodyView?.visibility = View.GONE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as? TextView)?.text = ad.body
        }
        if (ad.callToAction == null) {
            adView.callToActionView?.visibility = View.GONE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? TextView)?.text = ad.callToAction
        }
        if (ad.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        adView.setNativeAd(ad)
        // Clicks are confirmed through the call-to-action view when one exists.
        if (adView.callToActionView != null) {
            adView.setClickConfirmingView(adView.callToActionView)
        }
        ad.mediaContent?.videoController?.hasVideoContent()
    }

    /**
     * Builds a new NativeAdView around the IkmWALF widget using its square view set. Paid events
     * go to trackNativePaidEvent.
     */
    fun buildSquareNativeView(context: Context, ad: NativeAd, adUnitId: String, walf: IkmWALF): NativeAdView? {
        // The context is read back through a WeakReference. If that yields null, the method
        // returns null without binding anything.
        val cc = (WeakReference(context)).get()
        cc?.let {
            val adView = NativeAdView(it)
            ad.setOnPaidEventListener { adValue ->
                trackNativePaidEvent(adUnitId, ad, adValue)
            }
            // The square media view is set up for AD_MOB. If it is absent or setup returns null,
            // mediaView stays null, and a result that is not a MediaView is also dropped by the
            // cast below.
            val mediaView = run extraSquareView@{
                walf.mediaViewSquare?.setupMediaView(AdsName.AD_MOB)?.let {
                    return@extraSquareView it
                }
                null
            }
            adView.mediaView = mediaView as? MediaView
            adView.headlineView = walf.titleViewSquare
            adView.bodyView = walf.bodyViewSquare
            adView.callToActionView = walf.callToActionViewSquare
            adView.iconView = walf.iconViewSquare
            (adView.headlineView as? TextView)?.text = ad.headline

            if (ad.body == null) {
                adView.bodyView?.visibility = View.GONE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as? TextView)?.text = ad.body
            }
            if (ad.callToAction == null) {
                adView.callToActionView?.visibility = View.GONE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as? TextView)?.text = ad.callToAction
            }
            // The custom action view replaces the call-to-action after the text was written to the
            // standard view. The label therefore stays on the standard view, while setNativeAd and
            // setClickConfirmingView use the custom one.
            if (walf.customActionViewSquare != null) {
                adView.callToActionView = walf.customActionViewSquare
            }
            if (ad.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                // With roundIcon above 0, Glide loads the icon with rounded corners of that radius
                // in pixels. If Glide throws, the plain drawable is set instead.
                if (walf.roundIcon > 0) {
                    try {
                        (adView.iconView as? ImageView)?.let { iconView ->
                            Glide.with(iconView)
                                .load(ad.icon?.drawable)
                                .transform(RoundedCorners(walf.roundIcon))
                                .into(iconView)
                        }
                    } catch (e: Throwable) {
                        (adView.iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
                    }
                } else {
                    (adView.iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
                }
                adView.iconView?.visibility = View.VISIBLE
            }
            // These secondary assets are assigned before setNativeAd so they are registered too.
            adView.starRatingView = walf.starRatingViewSquare
            adView.priceView = walf.priceViewSquare
            adView.storeView = walf.storeViewSquare
            adView.advertiserView = walf.advertiserViewSquare
            if (ad.price == null) {
                adView.priceView?.visibility = View.GONE
            } else {
                adView.priceView?.visibility = View.VISIBLE
                (adView.priceView as? TextView)?.text = ad.price
            }
            if (ad.store == null) {
                adView.storeView?.visibility = View.GONE
            } else {
                adView.storeView?.visibility = View.VISIBLE
                (adView.storeView as? TextView)?.text = ad.store
            }
            if (ad.starRating == null) {
                adView.starRatingView?.visibility = View.GONE
            } else {
                // Ratings of 0 or less hide the view. For example, 4.5 is shown as "4.5", and 0.0
                // is hidden.
                val starRating = ad.starRating?.toFloat() ?: 0f
                if (starRating > 0) {
                    (adView.starRatingView as? TextView)?.text = starRating.toString()
                    adView.starRatingView?.visibility = View.VISIBLE
                } else {
                    adView.starRatingView?.visibility = View.GONE
                }
            }
            adView.setNativeAd(ad)
            if (adView.callToActionView != null) {
                adView.setClickConfirmingView(adView.callToActionView)
            }
            // Video mute follows walf.isMute and is applied only when the ad has video content.
            // Errors from the controller are ignored.
            val mediaContent = ad.mediaContent
            val vc = mediaContent?.videoController
            if (vc != null && vc.hasVideoContent()) {
                try {
                    vc.mute(walf.isMute)
                } catch (e: Throwable) {
                }
            }
            // Media tweaks are applied after binding. walf then becomes a child of the new
            // NativeAdView, so it must have no other parent; the show methods first detach it from
            // any previous NativeAdView.
            applyMediaViewSettings(adView, walf)
            adView.addView(walf)
            return adView
        }
        return null
    }

    open fun showNativeAdsFull(
        activity: Context,
        adContainer: ViewGroup?,
        screen: String,
        trackingScreen: String,
        adLayout: IkmWidgetAdLayout,
        adView: IkmWidgetAdView,
        adsDetail: AdsDetail,
        adsListener: AdsListener,
        mAdsListener: AdLoadCallback
    ) {
        // Both callbacks wrap mAdsListener. A missing container fails without a reload, and every
        // other failure path also calls loadAds.
        val failedCallback = NativeFullFailedLoadCallback(mAdsListener)
        val loadedCallback = NativeFullLoadedNotifier(mAdsListener)
        if (adContainer == null) {
            failedCallback.invoke()
            return
        }
        val nativeAdView: View?
        if (items.isEmpty()) {
            failedCallback.invoke()
            loadAds(activity, adsListener, null, adsDetail, screen, trackingScreen)
            return
        } else {
            val adItem = getBestLoadedAd()
            if (adItem == null) {
                failedCallback.invoke()
                loadAds(activity, adsListener, null, adsDetail, screen, trackingScreen)
                return
            }
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showNativeAdsFull,p=" + adItem.priority)
            // A View can have only one parent, so the layout is detached from any earlier
            // NativeAdView before a builder adds it to a new one. Without this, addView would
            // throw IllegalStateException.
            try {
                (adLayout.parent as? NativeAdView)?.removeView(adLayout)
            } catch (e: Throwable) {
            }
            // When the container's parent is an IkmWidgetAdView, it is told to destroyAd. Any
            // error from that call is ignored.
            try {
                ((adContainer.parent as? IkmWidgetAdView)?.destroyAd())
            } catch (e: Throwable) {
            }
            try {
                val unifiedNativeAd = adItem.loadedAd as NativeAd?
                if (unifiedNativeAd != null) {
                    // The media aspect ratio decides between the square, portrait and normal
                    // builds. adLayout is passed both as the view source and as the container
                    // layout, which must be an IkmWALF.
                    nativeAdView = buildPorOrSquareOrNull(
                        adLayout,
                        unifiedNativeAd,
                        adLayout,
                        activity,
                        adsDetail
                    )
                    if (nativeAdView == null) {
                        failedCallback.invoke()
                        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showNativeAdsFull adViewNull")
                        return
                    }
                    val nativeAdContainer = adContainer.findViewById<FrameLayout>(R.id.native_ads)
                    nativeAdContainer?.removeAllViews()
                    nativeAdContainer?.addView(nativeAdView)
                }
                // This is stored even when the entry held no NativeAd, in which case it becomes
                // null.
                adView.currentAdViewItem = adItem.loadedAd as NativeAd?
                removeItem(adItem)
            } catch (e: Exception) {
                // Any exception, including a ClassCastException from the casts above, drops the
                // entry so it is not retried. The method then fails and reloads.
                removeItem(adItem)
                failedCallback.invoke()
                AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showNativeAdsFull error:" + e.message.toString())
                loadAds(activity, adsListener, null, adsDetail, screen, trackingScreen)
                return
            }
            // On success, the loaded callback runs before the refill starts.
            loadedCallback.invoke()
            loadAds(activity, adsListener, null, adsDetail, screen, trackingScreen)
        }
    }

    /**
     * Same flow as showNativeAdsFull, but this method cannot be overridden and reports through
     * RetryFailedTask and AdLoadedNotifier. For example, an empty pool invokes RetryFailedTask and
     * then loadAds.
     */
    fun showWidgetNativeAdsFull(
        activity: Context,
        adContainer: ViewGroup?,
        screen: String,
        trackingScreen: String,
        adLayout: IkmWidgetAdLayout,
        adView: IkmWidgetAdView,
        adsDetail: AdsDetail,
        adsListener: AdsListener,
        mAdsListener: AdLoadCallback
    ) {
        // Both callbacks wrap mAdsListener and are invoked at the same points as in
        // showNativeAdsFull.
        val failedCallback = RetryFailedTask(mAdsListener)
        val loadedCallback = AdLoadedNotifier(mAdsListener)
        if (adContainer == null) {
            failedCallback.invoke()
            return
        }
        val nativeAdView: View?
        if (items.isEmpty()) {
            failedCallback.invoke()
            loadAds(activity, adsListener, null, adsDetail, screen, trackingScreen)
            return
        } else {
            val adItem = getBestLoadedAd()
            if (adItem == null) {
                failedCallback.invoke()
                loadAds(activity, adsListener, null, adsDetail, screen, trackingScreen)
                return
            }
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showNativeAdsFull,p=" + adItem.priority)
            // Detaches the layout from any earlier NativeAdView so the builder can add it to a new
            // one.
            try {
                (adLayout.parent as? NativeAdView)?.removeView(adLayout)
            } catch (e: Throwable) {
            }
            try {
                ((adContainer.parent as? IkmWidgetAdView)?.destroyAd())
            } catch (e: Throwable) {
            }
            try {
                val unifiedNativeAd = adItem.loadedAd as NativeAd?
                if (unifiedNativeAd != null) {
                    nativeAdView = buildPorOrSquareOrNull(
                        adLayout,
                        unifiedNativeAd,
                        adLayout,
                        activity,
                        adsDetail
                    )
                    if (nativeAdView == null) {
                        failedCallback.invoke()
                        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showNativeAdsFull adViewNull")
                        return
                    }
                    val nativeAdContainer = adContainer.findViewById<FrameLayout>(R.id.native_ads)
                    nativeAdContainer?.removeAllViews()
                    nativeAdContainer?.addView(nativeAdView)
                }
                // The current ad on the widget view is replaced even when the entry held no
                // NativeAd.
                adView.currentAdViewItem = adItem.loadedAd as NativeAd?
                removeItem(adItem)
            } catch (e: Exception) {
                removeItem(adItem)
                failedCallback.invoke()
                AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showNativeAdsFull error:" + e.message.toString())
                loadAds(activity, adsListener, null, adsDetail, screen, trackingScreen)
                return
            }
            loadedCallback.invoke()
            loadAds(activity, adsListener, null, adsDetail, screen, trackingScreen)
        }
    }

    /**
     * Banner-style variant: the whole container is cleared and receives the view, rather than a
     * native_ads child frame.
     */
    open fun showCustomNativeAds(
        activity: Context,
        container: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        adsDetail: AdsDetail,
        adsListener: AdsListener,
        mAdsListener: AdLoadCallback
    ): BaseLoadedAdsDto? {
        val failedCallback = AdLoadFailAction(mAdsListener)
        val loadedCallback = AdLoadedNotifyLambda(mAdsListener)
        if (container == null) {
            failedCallback()
            return null
        }
        val nativeAdView: NativeAdView
        if (items.isEmpty()) {
            failedCallback()
            loadAds(activity, adsListener, null, adsDetail, screen, screen)
            return null
        } else {
            val adItem = getBestLoadedAd()
            if (adItem == null) {
                failedCallback()
                loadAds(activity, adsListener, null, adsDetail, screen, screen)
                return null
            }
            // ROUND_ALL_LAYOUT and GRID_LAYOUT have their own layouts; every other type uses the
            // plain banner layout.
            val layoutId = when (layoutType) {
                AdsLayoutType.ROUND_ALL_LAYOUT -> R.layout.layout_native_banner_admob_round
                AdsLayoutType.GRID_LAYOUT -> R.layout.layout_native_admob_grid
                else -> R.layout.layout_native_banner_admob
            }
            // This cast is unchecked. A layout whose root is not a NativeAdView throws
            // ClassCastException, and nothing here catches it.
            nativeAdView = LayoutInflater.from(activity).inflate(
                layoutId,
                null,
                false
            ) as NativeAdView
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showCustomNativeAds,p=" + adItem.priority)
            val nativeAd = adItem.loadedAd as NativeAd?
            if (nativeAd != null) {
                bindBannerNativeAd(nativeAd, nativeAdView, adItem.adId.orEmpty())
            }
            // Any views already in the container are removed, so only this ad remains.
            container.removeAllViews()
            container.addView(nativeAdView)
            removeItem(adItem)
            loadedCallback()
            loadAds(activity, adsListener, null, adsDetail, screen, screen)
            return adItem
        }
    }

    /**
     * Binds only the headline, body, call-to-action and icon. No media view or click-confirming
     * view is set, and paid events go through trackPaidEvent.
     */
    fun bindBannerNativeAd(ad: NativeAd, adView: NativeAdView, adId: String) {
        ad.setOnPaidEventListener { adValue ->
            trackPaidEvent(adId, ad, adValue)
        }
        adView.headlineView = adView.findViewById(R.id.admobNativeBanner_headline)
        adView.bodyView = adView.findViewById(R.id.admobNativeBanner_body)
        adView.callToActionView = adView.findViewById(R.id.admobNativeBanner_call_to_action)
        adView.iconView = adView.findViewById(R.id.admobNativeBanner_app_icon)
        (adView.headlineView as? TextView)?.text = ad.headline

        if (ad.body == null) {
            adView.bodyView?.visibility = View.GONE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as? TextView)?.text = ad.body
        }
        if (ad.callToAction == null) {
            adView.callToActionView?.visibility = View.GONE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? TextView)?.text = ad.callToAction
        }
        if (ad.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        adView.setNativeAd(ad)
    }

    /**
     * Issues one AdLoader request for a custom-layout ad. The ad goes to
     * AdMobCustomNativeLoadedCallback, and load events go to AdMobCustomNativeAdListener.
     */
    fun loadCustomNativeAds2(
        activity: Context,
        screen: String,
        adsDetail: AdsDetail,
        adsListener: AdsListener?,
        callback: AdLoadCallback?
    ) {
        // Taken before the loader is built, so the listener receives the time the request started.
        val startTime = System.currentTimeMillis()
        // The click holder is shared by the loaded callback and the listener. The impression
        // holder goes only to the loaded callback.
        val callbackLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()
        val callbackClick = Ref.ObjectRef<BaseLoadedAdsDto?>()
        val callbackImpress = Ref.ObjectRef<NativeAd?>()
        callbackLoaded.element = AdMobCustomNativeLoadedCallback(callbackImpress, callbackClick, adsDetail, callback, this)
        val adLoader = AdLoader.Builder(activity, AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail))
        adLoader.forNativeAd { ad ->
            fireLoadCallbackCustom(callbackLoaded, ad)
        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        adLoader.withNativeAdOptions(adOptions)
        adLoader.withAdListener(
            AdMobCustomNativeAdListener(
                startTime,
                adsDetail,
                callback,
                this,
                adsListener,
                callbackClick
            )
        ).build().also {
            // The request is issued on scope with Dispatchers.Default, not on the calling
            // thread.
            scope.launch(Dispatchers.Default) { it.loadAd(AdRequest.Builder().build()) }
        }
    }

    /**
     * Issues one request for an exit ad. The ad goes to NativeAdLoadCallback with this instance,
     * and load events go to NativeAdListener.
     */
    fun loadExitNativeAds2(
        activity: Activity,
        screen: String,
        adsDetail: AdsDetail,
        adsListener: AdsListener?,
        callback: AdLoadCallback?
    ) {
        val callbackExitLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()
        // callback must be an AdFailForwardListener or null. adsListener below must likewise be an
        // AdsEventForwarderAlt or null.
        val exitCallback = callback as AdFailForwardListener?
        callbackExitLoaded.element = NativeAdLoadCallback(this, exitCallback)

        val adLoader =
            AdLoader.Builder(activity, AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail))
        // The exit holder fires once and is then cleared, like the other holders.
        adLoader.forNativeAd { ad ->
            fireLoadCallbackExit(callbackExitLoaded, ad)
        }
        // Unlike the other loaders, exit ads start with sound on.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(false)
            .build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        adLoader.withNativeAdOptions(adOptions)
        val startTime = System.currentTimeMillis()
        // The cast of adsListener happens here, after the loader is configured and before any
        // request is made.
        val adListener = NativeAdListener(startTime, adsDetail, exitCallback, this, adsListener as AdsEventForwarderAlt?)
        adLoader.withAdListener(adListener).build().also {
            scope.launch(Dispatchers.Default) { it.loadAd(AdRequest.Builder().build()) }
        }
    }

    /**
     * Shows an exit ad from the pool or, failing that, from pendingExitAd. It never calls loadAds
     * afterwards.
     */
    open fun showNativeExitAd(activity: Activity, container: ViewGroup?, layoutType: AdsLayoutType, mAdsListener: AdLoadCallback) {
        // mAdsListener must be a ForwardingAdListener, or this cast throws ClassCastException.
        val forwardingListener = (mAdsListener as ForwardingAdListener)
        val failedCallback = AdFailedCallback(forwardingListener)
        val loadedCallback = AdLoadedCallback(forwardingListener)
        val nativeAdView: View
        if (container == null) {
            failedCallback()
            return
        }
        // Failure needs both sources to be empty. For example, an empty pool with pendingExitAd
        // set still goes on to show the pending ad.
        if (items.isEmpty() && pendingExitAd == null) {
            failedCallback()
            return
        } else {
            // getBestLoadedAd runs even when only pendingExitAd is usable, and it still prunes
            // unloaded entries.
            val adItem = getBestLoadedAd()
            if (adItem == null && pendingExitAd == null) {
                failedCallback()
                return
            }
            // The exit ad always uses the normal layout, whatever layoutType is passed.
            nativeAdView = LayoutInflater.from(activity).inflate(
                R.layout.layout_native_admob,
                null,
                false
            )
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showNativeExitAd,p=" + (adItem?.priority ?: 0))
            if (nativeAdView is NativeAdView) {
                // The pool entry's ad wins. pendingExitAd.first is used only when no entry was
                // found or the entry held no ad.
                val nativeAd = adItem?.loadedAd as NativeAd?
                    ?: pendingExitAd?.first
                if (nativeAd != null) {
                    // With no pool entry, the ad id used for paid-event tracking is empty.
                    val adId = adItem?.adId.orEmpty()
                    bindNativeAdView(nativeAd, nativeAdView, adId)
                }
                val nativeAdContainer = container.findViewById<FrameLayout>(R.id.native_ads)
                nativeAdContainer?.removeAllViews()
                nativeAdContainer?.addView(nativeAdView)
            }
            // A shown pending ad stays in pendingExitAd; only pool entries are removed.
            if (adItem != null) {
                removeItem(adItem)
            }
            loadedCallback()
        }
    }

    /**
     * Shows the best pooled ad in the normal widget layout through buildNativeAdView, without the
     * aspect-ratio choice that showNativeAdsFull makes.
     */
    open fun showAds(
        activity: Context,
        adContainer: ViewGroup?,
        screen: String,
        trackingScreen: String,
        adView: IkmWidgetAdLayout,
        adsDetail: AdsDetail,
        adsListener: AdsListener,
        mAdsListener: AdLoadCallback
    ): BaseLoadedAdsDto? {
        val failedCallback = AdLoadFailedDelegate(mAdsListener)
        val loadedCallback = ShowAdsLoadedNotifier(mAdsListener)
        if (adContainer == null) {
            failedCallback.invoke()
            return null
        }
        val nativeAdView: View?
        if (items.isEmpty()) {
            failedCallback.invoke()
            loadAds(activity, adsListener, null, adsDetail, screen, trackingScreen)
            return null
        } else {
            val adItem = getBestLoadedAd()
            if (adItem == null) {
                failedCallback.invoke()
                loadAds(activity, adsListener, null, adsDetail, screen, trackingScreen)
                return null
            }
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showAds,p=" + adItem.priority)
            // Detaches the widget layout from any earlier NativeAdView, since buildNativeAdView
            // adds it as a child.
            try {
                (adView.parent as? NativeAdView)?.removeView(adView)
            } catch (e: Throwable) {
            }
            try {
                // destroyAd sits inside the outer try, but its own catch keeps its errors from
                // reaching the failure path.
                try {
                    ((adContainer.parent as? IkmWidgetAdView)?.destroyAd())
                } catch (e: Throwable) {
                }
                val unifiedNativeAd = adItem.loadedAd as NativeAd?
                if (unifiedNativeAd != null) {
                    val adId = adItem.adId.orEmpty()
                    nativeAdView = buildNativeAdView(
                        activity,
                        unifiedNativeAd,
                        adId,
                        adView
                    )
                    // A null view means the context could not be read back. The entry then stays
                    // in the pool.
                    if (nativeAdView == null) {
                        failedCallback.invoke()
                        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showAds adViewNull")
                        return null
                    }
                    val nativeAdContainer = adContainer.findViewById<FrameLayout>(R.id.native_ads)
                    nativeAdContainer?.removeAllViews()
                    nativeAdContainer?.addView(nativeAdView)
                }
                removeItem(adItem)
            } catch (e: Exception) {
                // Unlike showNativeAdsFull, a thrown error removes the entry and fails without
                // calling loadAds.
                removeItem(adItem)
                failedCallback.invoke()
                AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showAds error:" + e.message.toString())
                return null
            }
            // Only a successful show reaches the refill.
            loadedCallback.invoke()
            loadAds(activity, adsListener, null, adsDetail, screen, trackingScreen)
            return adItem
        }
    }

    /**
     * Normal-layout builder using the plain view set of IkmWidgetAdLayout. Paid events go to
     * trackExitPaidEvent.
     */
    fun buildNativeAdView(context: Context, ad: NativeAd, adUnitId: String, walf: IkmWidgetAdLayout): NativeAdView? {
        // A null result from the WeakReference makes the method return null.
        val cc = (WeakReference(context)).get()
        cc?.let {
            val adView = NativeAdView(it)
            ad.setOnPaidEventListener { adValue ->
                trackExitPaidEvent(adUnitId, ad, adValue)
            }
            val mediaView = run extraSquareView@{
                walf.mediaView?.setupMediaView(AdsName.AD_MOB)?.let {
                    return@extraSquareView it
                }
                null
            }
            adView.mediaView = mediaView as? MediaView
            adView.headlineView = walf.titleView
            adView.bodyView = walf.bodyView
            adView.callToActionView = walf.callToActionView
            adView.iconView = walf.iconView
            (adView.headlineView as? TextView)?.text = ad.headline

            if (ad.body == null) {
                adView.bodyView?.visibility = View.GONE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as? TextView)?.text = ad.body
            }
            if (ad.callToAction == null) {
                adView.callToActionView?.visibility = View.GONE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as? TextView)?.text = ad.callToAction
            }
            // The custom action view takes over click registration, while the text stays on the
            // standard view.
            if (walf.customActionView != null) {
                adView.callToActionView = walf.customActionView
            }
            // A missing icon is made INVISIBLE here, which keeps its space; the other builders use
            // GONE.
            if (ad.icon == null) {
                adView.iconView?.visibility = View.INVISIBLE
            } else {
                // Glide rounds the icon when roundIcon is above 0, and the plain drawable is the
                // fallback on error.
                if (walf.roundIcon > 0) {
                    try {
                        (adView.iconView as? ImageView)?.let { iconView ->
                            Glide.with(iconView)
                                .load(ad.icon?.drawable)
                                .transform(RoundedCorners(walf.roundIcon))
                                .into(iconView)
                        }
                    } catch (e: Throwable) {
                        (adView.iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
                    }
                } else {
                    (adView.iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
                }
                adView.iconView?.visibility = View.VISIBLE
            }
            adView.starRatingView = walf.starRatingView
            adView.priceView = walf.priceView
            adView.storeView = walf.storeView
            adView.advertiserView = walf.advertiserView
            if (ad.price == null) {
                adView.priceView?.visibility = View.GONE
            } else {
                adView.priceView?.visibility = View.VISIBLE
                (adView.priceView as? TextView)?.text = ad.price
            }
            if (ad.store == null) {
                adView.storeView?.visibility = View.GONE
            } else {
                adView.storeView?.visibility = View.VISIBLE
                (adView.storeView as? TextView)?.text = ad.store
            }
            if (ad.starRating == null) {
                adView.starRatingView?.visibility = View.GONE
            } else {
                // Ratings of 0 or less hide the view. For example, 3.0 is shown as "3.0".
                val starRating = ad.starRating?.toFloat() ?: 0f
                if (starRating > 0) {
                    (adView.starRatingView as? TextView)?.text = starRating.toString()
                    adView.starRatingView?.visibility = View.VISIBLE
                } else {
                    adView.starRatingView?.visibility = View.GONE
                }
            }
            adView.setNativeAd(ad)
            if (adView.callToActionView != null) {
                adView.setClickConfirmingView(adView.callToActionView)
            }
            val mediaContent = ad.mediaContent
            val vc = mediaContent?.videoController
            if (vc != null && vc.hasVideoContent()) {
                try {
                    vc.mute(walf.isMute)
                } catch (e: Throwable) {
                }
            }
            // Media tweaks are applied after setNativeAd; walf is then added as the child that
            // holds every asset view.
            applyMediaViewSettings(adView, walf)
            adView.addView(walf)
            return adView
        }
        return null
    }

    /**
     * Portrait builder for IkmWALF. Video and non-video ads use different view sets, and paid
     * events go to trackDefaultPaidEvent.
     */
    fun buildPorNativeAdView(context: Context, ad: NativeAd, adUnitId: String, walf: IkmWALF): NativeAdView? {
        val cc = (WeakReference(context)).get()
        cc?.let {
            val adView = NativeAdView(it)
            ad.setOnPaidEventListener { adValue ->
                trackDefaultPaidEvent(adUnitId, ad, adValue)
            }
            val mediaView = run extraSquareView@{
                walf.mediaViewPor?.setupMediaView(AdsName.AD_MOB)?.let {
                    return@extraSquareView it
                }
                null
            }
            adView.mediaView = mediaView as? MediaView
            // The controller is read once and reused below, both for the view-set choice and for
            // the mute step.
            val vc = ad.mediaContent?.videoController

            // Video ads and image ads use separate portrait view sets.
            if (vc != null && vc.hasVideoContent()) {
                adView.headlineView = walf.titleViewPor
                adView.bodyView = walf.bodyViewPor
                adView.callToActionView = walf.callToActionViewPor
                adView.iconView = walf.iconViewPor
                adView.starRatingView = walf.starRatingViewPor
                adView.storeView = walf.storeViewPor
            } else {
                adView.headlineView = walf.titleViewPor2
                adView.bodyView = walf.bodyViewPor2
                adView.callToActionView = walf.callToActionViewPor2
                adView.iconView = walf.iconViewPor2
                adView.starRatingView = walf.starRatingViewPor2
                adView.storeView = walf.storeViewPor2
            }
            (adView.headlineView as? TextView)?.text = ad.headline

            if (ad.body == null) {
                adView.bodyView?.visibility = View.GONE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as? TextView)?.text = ad.body
            }
            if (ad.callToAction == null) {
                adView.callToActionView?.visibility = View.GONE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as? TextView)?.text = ad.callToAction
            }
            // The custom portrait action view, if present, replaces the call-to-action view after
            // its text has been set.
            if (walf.customActionViewPor != null) {
                adView.callToActionView = walf.customActionViewPor
            }
            if (ad.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                // Glide rounds the icon when roundIcon is above 0, and the plain drawable is the
                // fallback on error.
                if (walf.roundIcon > 0) {
                    try {
                        (adView.iconView as? ImageView)?.let { iconView ->
                            Glide.with(iconView)
                                .load(ad.icon?.drawable)
                                .transform(RoundedCorners(walf.roundIcon))
                                .into(iconView)
                        }
                    } catch (e: Throwable) {
                        (adView.iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
                    }
                } else {
                    (adView.iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
                }
                adView.iconView?.visibility = View.VISIBLE
            }
            // The price and advertiser views come from a single portrait set. The store and rating
            // views were already chosen by the video branch above.
            adView.priceView = walf.priceViewPor
            adView.advertiserView = walf.advertiserViewPor
            if (ad.price == null) {
                adView.priceView?.visibility = View.GONE
            } else {
                adView.priceView?.visibility = View.VISIBLE
                (adView.priceView as? TextView)?.text = ad.price
            }
            if (ad.store == null) {
                adView.storeView?.visibility = View.GONE
            } else {
                adView.storeView?.visibility = View.VISIBLE
                (adView.storeView as? TextView)?.text = ad.store
            }
            if (ad.starRating == null) {
                adView.starRatingView?.visibility = View.GONE
            } else {
                val starRating = ad.starRating?.toFloat() ?: 0f
                if (starRating > 0) {
                    (adView.starRatingView as? TextView)?.text = starRating.toString()
                    adView.starRatingView?.visibility = View.VISIBLE
                } else {
                    adView.starRatingView?.visibility = View.GONE
                }
            }
            adView.setNativeAd(ad)
            if (adView.callToActionView != null) {
                adView.setClickConfirmingView(adView.callToActionView)
            }
            if (vc != null && vc.hasVideoContent()) {
                try {
                    vc.mute(walf.isMute)
                } catch (e: Throwable) {
                }
                // When a custom animation view exists, NativeVideoCallback with walf becomes the
                // controller's video lifecycle callbacks, replacing any set before.
                if (walf.customAnimateView != null) {
                    vc.videoLifecycleCallbacks = NativeVideoCallback(walf)
                }
            } else {
                // For image ads, the second animation view is made visible instead.
                walf.customAnimateView2?.visibility = View.VISIBLE
            }
            // The ImageView settings come from walf.mediaView, not from mediaViewPor.
            applyMediaViewSettings(adView, walf)
            adView.addView(walf)
            return adView
        }
        return null
    }

    /**
     * Loads a backup ad from getOtherNativeAds, but only when its network is AD_MOB. For any other
     * network, nothing is requested and callback is never called.
     */
    fun loadDefaultAd2(
        activity: Context,
        adsListener: AdsListener?,
        callback: AdLoadCallback?
    ) {
        SDKBaseController.getInstance().getOtherNativeAds().let { adsDetail ->
            if (adsDetail.adsNetwork == AdsName.AD_MOB.value) {
                val callbackLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()
                val callbackClick = Ref.ObjectRef<BaseLoadedAdsDto?>()
                val callbackImpress = Ref.ObjectRef<NativeAd?>()
                // The click holder is shared with the listener. The impression holder goes only to
                // the loaded callback.
                callbackLoaded.element =
                    AdMobBackupNativeLoadedCallback(
                        callbackImpress,
                        callbackClick,
                        adsDetail,
                        callback,
                        this
                    )
                // The unit id is trimmed, so spaces around the configured value do not reach the
                // request.
                val adLoaderBuilder = AdLoader.Builder(
                    activity,
                    adsDetail.adUnitId(AdsName.AD_MOB.value).trim()
                )
                adLoaderBuilder.forNativeAd { unifiedNativeAd ->
                    fireLoadCallbackDefault(callbackLoaded, unifiedNativeAd)
                }
                // Backup video ads start muted.
                val videoOptions = VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()
                val adOptions =
                    NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                adLoaderBuilder.withNativeAdOptions(adOptions)
                AdsLogger.logDebugIfEnabled("BaseNativeAds loadDefaultAd start")
                val startTime = System.currentTimeMillis()
                val adLoader = adLoaderBuilder.withAdListener(
                    AdMobBackupNativeAdListener(
                        startTime,
                        adsDetail,
                        callback,
                        this,
                        adsListener,
                        callbackClick
                    )
                ).build()
                // The request starts on Dispatchers.Default inside scope.
                scope.launch(Dispatchers.Default) { adLoader.loadAd(AdRequest.Builder().build()) }
            }
        }
    }

    /**
     * Shows an ad that is either picked again from the pool or taken from the IkmNativeAdView, and
     * builds it in the normal layout.
     */
    fun showAdsFromView(
        activity: Context,
        adContainer: ViewGroup?,
        screen: String,
        adsDetail: AdsDetail,
        adLayout: IkmWidgetAdLayout,
        adsListener: AdsListener,
        mAdsListener: AdLoadCallback,
        adView: IkmNativeAdView,
        isReloadBest: Boolean
    ): BaseLoadedAdsDto? {
        val failedCallback = AdFromViewFailedCallback(mAdsListener)
        val loadedCallback = ReloadAdLoadedCallback(mAdsListener)
        val nativeAdView: View?
        if (adContainer == null) {
            failedCallback.invoke()
            return null
        }
        // A view without an adObject fails at once, even when isReloadBest would have picked from
        // the pool.
        if (adView.adObject == null) {
            failedCallback.invoke()
            return null
        }
        // With isReloadBest false, an adObject of another type casts to null and takes the
        // reload-and-fail path.
        val adItem = if (isReloadBest) {
            getBestLoadedAd()
        } else {
            adView.adObject as? BaseLoadedAdsDto
        }
        if (adItem == null) {
            // The reload starts before the failure is reported. On success, no reload follows.
            loadAds(activity, adsListener, null, adsDetail, screen, screen)
            failedCallback.invoke()
            return null
        }
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showAds,p=" + adItem.priority)
        // Detaches the layout from any earlier NativeAdView before it is added to a new one.
        try {
            (adLayout.parent as? NativeAdView)?.removeView(adLayout)
        } catch (e: Throwable) {
        }
        try {
            val unifiedNativeAd = adItem.loadedAd as NativeAd?
            if (unifiedNativeAd != null) {
                val adId = adItem.adId.orEmpty()
                nativeAdView = buildNativeAdView(
                    activity,
                    unifiedNativeAd,
                    adId,
                    adLayout
                )
                if (nativeAdView == null) {
                    failedCallback.invoke()
                    AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showAds adViewNull")
                    return null
                }
                val nativeAdContainer = adContainer.findViewById<FrameLayout>(R.id.native_ads)
                nativeAdContainer?.removeAllViews()
                nativeAdContainer?.addView(nativeAdView)
            }
            // An entry taken from the view may not be in items, and removing it then changes
            // nothing.
            removeItem(adItem)
        } catch (e: Exception) {
            removeItem(adItem)

            failedCallback.invoke()
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob showAds error:" + e.message.toString())
            return null
        }
        loadedCallback.invoke()
        return adItem
    }

    /**
     * Makes a single request for a normally placed ad. Results reach
     * AdMobNormalNativeLoadedCallback and AdMobNormalNativeAdListener.
     */
    fun loadNativeAds(
        activity: Context,
        screen: String,
        adsDetail: AdsDetail,
        adsListener: AdsListener?,
        callback: AdLoadCallback?
    ) {
        // Skips the request when two or more loaded entries already have priority 0, reporting
        // onAdLoaded(false). One such entry is not enough: [0 loaded, 0 loaded] returns early,
        // while [0 loaded, 1 loaded] makes the request.
        val hasAdsWithPriority = items.any { it.isLoaded && it.loadedAd != null && it.priority == 0 }
        if (hasAdsWithPriority && items.filter { it.isLoaded && it.loadedAd != null && it.priority == 0 }.size > 1) {
            callback?.onAdLoaded(false)
            return
        }

        val callbackLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()
        val callbackClick = Ref.ObjectRef<BaseLoadedAdsDto?>()
        val callbackImpress = Ref.ObjectRef<NativeAd?>()
        // The click holder is shared with the listener, so both callbacks work on the same entry
        // reference.
        callbackLoaded.element = AdMobNormalNativeLoadedCallback(
            callbackImpress,
            callbackClick,
            adsDetail,
            callback,
            this
        )
        val adLoaderBuilder = AdLoader.Builder(
            activity,
            AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail)
        )
        adLoaderBuilder.forNativeAd { unifiedNativeAd ->
            fireLoadCallbackNative(callbackLoaded, unifiedNativeAd)
        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        adLoaderBuilder.withNativeAdOptions(adOptions)
        val startTime = System.currentTimeMillis()
        adLoaderBuilder.withAdListener(
            AdMobNormalNativeAdListener(
                startTime,
                adsDetail,
                callback,
                this,
                adsListener,
                callbackClick
            )
        ).build().also {
            scope.launch(Dispatchers.Default) { it.loadAd(AdRequest.Builder().build()) }
        }
    }

    /**
     * Starts one request for every floor at once, and each floor reports through its own
     * callbacks.
     */
    open fun fetAdsParallel(
        context: Context,
        fetchNets: String,
        adsListener: AdsListener?,
        list: ArrayList<AdsFloorDetail>,
        callback: AdLoadCallback?
    ) {
        try {
            // Counter shared by all floors' callbacks. Each callback also receives size, so
            // skipped floors and requested floors report against the same count and total.
            val finishedCount = Ref.IntRef()
            // Arms the loading timeout before any request starts.
            setLoading(true)
            val size = list.size
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob fetAdsParallel: start load ads " + fetchNets + ", itemAdSize=" + size)
            // Floors are started in AdsFloorOrderComparator order. Each request is launched on its
            // own, so completion order is not tied to this order.
            for (detail in list.sortedWith(AdsFloorOrderComparator())) {
                // Each floor gets its own builder and holders, so clearing one floor's holder
                // after it fires does not affect another floor.
                val adLoaderBuilder = AdLoader.Builder(context, detail.adUnitId(AdsName.AD_MOB.value))
                val callbackLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()
                callbackLoaded.element = NativeAdmobLoadCallback(size, callback, detail, this, finishedCount)
                adLoaderBuilder.forNativeAd { unifiedNativeAd ->
                    fireLoadCallback(callbackLoaded, unifiedNativeAd)
                }
                val videoOptions = VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()
                val adOptions =
                    NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                adLoaderBuilder.withNativeAdOptions(adOptions)
                val callbackFailed = Ref.ObjectRef<(() -> Unit)?>()
                callbackFailed.element = ParallelLoadCheck(size, callback, detail, this, finishedCount)
                // A floor whose priority is already loaded is counted as failed without requesting it.
                if (hasDuplicatePriority(detail.priority)) {
                    // Invoking and then clearing makes the skipped floor's failure callback run
                    // once. For example, three floors with one skipped give two requests and one
                    // immediate failure, all with size 3.
                    callbackFailed.element?.invoke()
                    callbackFailed.element = null
                    continue
                }
                val startTime = System.currentTimeMillis()
                val adLoader = adLoaderBuilder.withAdListener(
                    NativeAdmobListener(startTime, detail, callbackFailed, adsListener, this)
                ).build()
                scope.launch(Dispatchers.Default) { adLoader.loadAd(AdRequest.Builder().build()) }
            }
        } catch (e: Exception) {
            // Requests launched before the exception keep running. loading is cleared and callback
            // is told of the failure.
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob fetAdsParallel: Exception")
            setLoading(false)
            if (callback != null) {
                AdsCallbackHelper.notifyLoadFailed(callback)
            }
        }
    }

    /**
     * Requests one floor for the sequential chain. Success goes to AdMobNextFloorLoadedCallback
     * and failure goes to AdLoadFailedNotifier, both wrapping the same FloorAdLoadCallback.
     */
    open fun loadAdsNext(
        context: Context,
        detail: AdsFloorDetail,
        callback: AdLoadCallback,
        adsListener: AdsListener?
    ) {
        // callback must be a FloorAdLoadCallback; the casts here and below throw otherwise.
        // A floor whose priority is already loaded reports onAdLoaded(false) without a request.
        if (hasDuplicatePriority(detail.priority)) {
            (callback as FloorAdLoadCallback).onAdLoaded(false)
            return
        }
        val adLoaderBuilder = AdLoader.Builder(context, detail.adUnitId(AdsName.AD_MOB.value))
        val callbackLoaded = Ref.ObjectRef<((NativeAd) -> Unit)?>()
        val nextCallback = callback as FloorAdLoadCallback
        // The loaded callback is one-shot through fireLoadCallbackFull, so at most one ad per
        // floor enters the chain.
        callbackLoaded.element = AdMobNextFloorLoadedCallback(this, detail, nextCallback)
        adLoaderBuilder.forNativeAd { unifiedNativeAd ->
            fireLoadCallbackFull(callbackLoaded, unifiedNativeAd)
        }
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        adLoaderBuilder.withNativeAdOptions(adOptions)
        val callbackFailed = Ref.ObjectRef<(() -> Unit)?>()
        // The failure holder is passed to NativeAdmobListener, which is the only caller of it
        // shown here.
        callbackFailed.element = AdLoadFailedNotifier(nextCallback)
        val startTime = System.currentTimeMillis()
        val adLoader = adLoaderBuilder.withAdListener(
            NativeAdmobListener(startTime, detail, callbackFailed, adsListener, this)
        ).build()
        // The request starts on Dispatchers.Default inside scope.
        scope.launch(Dispatchers.Default) { adLoader.loadAd(AdRequest.Builder().build()) }
    }

    open fun fetAdsSequent(
        context: Context,
        fetchNets: String,
        adsListener: AdsListener?,
        list: ArrayList<AdsFloorDetail>,
        mPriority: String?,
        callback: AdLoadCallback?
    ) {
        try {
            // Arms the timeout before the first floor is requested.
            setLoading(true)
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob fetAdsSequent: start load ads " + fetchNets)
            // The sorted iterator is handed to FloorAdLoadCallback, which pulls the
            // following floors from it. Floors are tried one at a time in
            // NativeSequentInterParallelComparator order.
            val iterator = list.sortedWith(NativeSequentInterParallelComparator()).iterator()
            // LoaderReleaseListener wraps the caller's callback together with this instance and
            // receives the chain's final result.
            val resultCallback = LoaderReleaseListener(callback, this)
            if (iterator.hasNext()) {
                loadAdsNext(
                    context,
                    iterator.next(),
                    FloorAdLoadCallback(this, iterator, context, fetchNets, mPriority, resultCallback, adsListener),
                    adsListener
                )
            } else {
                // An empty floor list reports failure at once, through the same wrapper that a
                // finished chain uses.
                resultCallback.onAdFailedToLoad(false)
            }
        } catch (e: Exception) {
            // After an exception, loading is cleared, the caller is notified and the stack trace
            // is printed.
            setLoading(false)
            if (callback != null) {
                AdsCallbackHelper.notifyLoadFailed(callback)
            }
            e.printStackTrace()
        }
    }

    /**
     * Copies the adjustViewBounds and scaleType settings of walf.mediaView to the ImageView
     * children of the bound media view. Null settings leave a child unchanged, and every error is
     * swallowed.
     */
    fun applyMediaViewSettings(adView: NativeAdView, walf: IkmWidgetAdLayout) {
        try {
            val mediaView = adView.mediaView
            // Only direct children present at call time are changed; the builders call this after
            // setNativeAd.
            if (mediaView != null && mediaView.childCount > 0) {
                for (index in 0 until mediaView.childCount) {
                    val childView = mediaView.getChildAt(index)
                    if (childView is ImageView) {
                        val imageView = childView

                        val mediaAdjustViewBounds = walf.mediaView?.mediaAdjustViewBounds
                        if (mediaAdjustViewBounds != null) {
                            imageView.adjustViewBounds = mediaAdjustViewBounds
                        }

                        val mediaScaleType = walf.mediaView?.mediaScaleType
                        if (mediaScaleType != null) {
                            imageView.scaleType = mediaScaleType
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    /** Picks the square, portrait or normal widget layout from the media aspect ratio. */
    fun buildPorOrSquareOrNull(
        adLayout: IkmWidgetAdLayout,
        ad: NativeAd,
        containerLayout: IkmWidgetAdLayout,
        context: Context,
        adsDetail: AdsDetail
    ): NativeAdView? {
        // Missing media content counts as ratio 0, which takes the portrait branch.
        val aspectRatio = ad.mediaContent?.aspectRatio ?: 0f
        val nativeAdView: NativeAdView?
        if (aspectRatio == 1f) {
            // containerLayout must be an IkmWALF in every branch, or the cast throws
            // ClassCastException.
            val walf = containerLayout as IkmWALF
            walf.adAspectRatio = 4
            walf.displayContainerSquare()
            val adUnitId = AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail) ?: ""
            nativeAdView = buildSquareNativeView(context, ad, adUnitId, adLayout as IkmWALF)
        } else if (aspectRatio < 1f) {
            val walf = containerLayout as IkmWALF
            walf.adAspectRatio = 3
            walf.displayContainerPor()
            val adUnitId = AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail) ?: ""
            nativeAdView = buildPorNativeAdView(context, ad, adUnitId, adLayout as IkmWALF)
        } else {
            val walf = containerLayout as IkmWALF
            walf.adAspectRatio = 2
            walf.displayContainerNor()
            // A null unit id becomes an empty string for paid-event tracking, as in the other
            // branches.
            val adUnitId = AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail)
            nativeAdView = buildNativeAdView(context, ad, adUnitId ?: "", adLayout)
        }
        return nativeAdView
    }

    /**
     * Refill entry point used after shows. It may first start a mediation request, then starts
     * either a direct request or a bid fetch.
     */
    fun loadAds(
        activity: Context,
        adsListener: AdsListener,
        callback: AdLoadCallback?,
        adsDetail: AdsDetail,
        screen: String,
        trackingScreen: String,
    ) {
        // A mediation request is made only when not loading and no loaded mediation entry is
        // pooled. AdMobNativeLoader receives a fresh, empty holder for the mediation detail.
        if (!loading) {
            val hasMediationAds = items.any { it.isLoaded && it.loadedAd != null && it.adsName == "mediation" }
            if (hasMediationAds) {
                AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob : loadMediationAds is ready")
            } else {
                val mediationCallback = AdMobNativeLoader(
                    this,
                    Ref.ObjectRef<SdkMediationDetail?>(),
                    activity,
                    adsListener
                )
                SDKBaseController.getInstance().getMediationDto(mediationCallback)
            }
        } else {
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob : loadMediationAds is loading")
        }

        // loading is read again after the mediation step. While a load is in progress, a direct
        // loadNativeAds is made and the bid fetch is skipped.
        if (loading) {
            loadNativeAds(activity, screen, adsDetail, adsListener, callback)
            return
        }
        // The bid fetch result goes to NativeAdsLoadCallback, which carries this instance, both
        // screen names and both listeners.
        val bidCallback = NativeAdsLoadCallback(
            this,
            activity,
            screen,
            adsDetail,
            adsListener,
            callback,
            trackingScreen
        )
        SDKBaseController.getInstance().getBannerBidAds(bidCallback)
    }

    /** Custom-layout counterpart of loadAds: the bid fetch goes through CustomModeLoadAction. */
    open fun loadCustomNativeWithBannerBid(activity: Context, adsListener: AdsListener, callback: AdLoadCallback, adsDetail: AdsDetail, screen: String, trackingScreen: String) {
        SDKBaseController.getInstance().getBannerBidAds(CustomModeLoadAction(this, activity, screen, adsDetail, adsListener, callback, trackingScreen))
    }
}
