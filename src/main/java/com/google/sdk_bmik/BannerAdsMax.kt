/*
 * Loads and shows AppLovin MAX banners, keeping loaded views in the inherited loadedAds pool.
 * loadMaxBanner builds a MaxAdView sized for phone or tablet, hooks up revenue reporting and a
 * BannerAdListener, attaches any cached Amazon bid, and starts the load. showAds places the best
 * detached view from the pool in the caller's container, prunes the pool, and then starts another
 * load. When nothing is usable, the caller's callback gets a failure at once and a load is started
 * for later calls.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.tracking.SDKTrackingController
import kotlin.jvm.internal.Ref

class BannerAdsMax : BaseBannerAds() {
    companion object {
        @JvmField
        var instance: BannerAdsMax? = null

        /**
         * Reports each paid event three ways: to Adjust as a USD amount tagged with network, unit
         * and placement, then to the SDK's revenue measurement and its custom paid-ad tracking. A
         * null network name becomes unknown only in the last call.
         */
        private fun reportMaxRevenue(adsDetail: AdsDetail, ad: MaxAd) {
            val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
            adjustAdRevenue.setRevenue(ad.revenue, "USD")
            adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
            adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
            adjustAdRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adjustAdRevenue)
            SDKTrackingController.measureAdRevenue(
                "applovin",
                ad.adUnitId,
                ad.format.label,
                ad.networkName,
                ad.revenue
            )

            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MAX,
                "Applovin",
                ad.revenue,
                "USD",
                adsDetail.adUnitId(
                    AdsName.AD_MAX.value
                ),
                ad.networkName ?: "unknown",
                AdsPlatformFormatName.BANNER,
                "Banner",
            )
        }
    }

    /**
     * True only when some pooled entry is both marked loaded and holds an ad; the empty check
     * gives the same answer that any would give.
     */
    fun hasLoadedAd(): Boolean {
        return if (loadedAds.isEmpty()) {
            false
        } else {
            loadedAds.any {
                it.isLoaded && it.loadedAd != null
            }
        }
    }

    fun loadMaxBanner(
        activity: Context,
        adsListener: AdsListener?,
        adLoadCallback: AdLoadCallback?,
        adsDetail: AdsDetail,
        screen: String,
        trackingScreen: String
    ) {
        setAdsLoading(true)
        val adView = MaxAdView(adsDetail.adUnitId(AdsName.AD_MAX.value), activity)

        // Tablets get a 90 dp leaderboard and phones get a 50 dp banner. The chosen format also
        // sets the size sent in the Amazon request below.
        val isTablet = AppLovinSdkUtils.isTablet(activity)
        val heightDp = if (isTablet) 90 else 50
        val adFormat = if (isTablet) {
            MaxAdFormat.LEADER
        } else {
            MaxAdFormat.BANNER
        }
        val heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp)
        val params =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
        adView.layoutParams = params
        adView.gravity = Gravity.CENTER
        adView.setExtraParameter("adaptive_banner", "true")
        adView.setRevenueListener {
            reportMaxRevenue(adsDetail, it)
        }
        val adsDto = BaseLoadedAdsDto(
            adsDetail.adUnitId(AdsName.AD_MAX.value),
            false,
            adView
        )
        val startTime = System.currentTimeMillis()
        // A callback of any other non-null type throws ClassCastException here; null passes
        // through.
        val loaderCallback = adLoadCallback as AdLoaderCallback?
        val onFailCallback = Ref.ObjectRef<(() -> Unit)?>()
        // This method never runs the task itself; it is reachable only through the box handed to
        // BannerAdListener as adRef.
        onFailCallback.element = BannerMaxLoadedTask(adsDto, loaderCallback, startTime, adsDetail, this, adView)
        adView.setListener(
            BannerAdListener(
                showCallback = adsListener as SecondaryBaseAdsListener?,
                adRef = onFailCallback,
                adView = adView,
                loadedAdsDto = adsDto,
                failCallback = loaderCallback,
                loadStartTime = startTime,
                adDetail = adsDetail,
            )
        )
        // Any exception from the Amazon step is swallowed, so the MAX load at the end still runs,
        // just without bidding extras.
        try {
            val size = adFormat.size
            var resp: DTBAdResponse? = null
            // cached.first is compared with the current time against 240,000 ms. A response stored
            // 3 minutes ago (180,000 ms) is reused; one from 5 minutes ago triggers
            // requestAmazonAd with this format's size.
            val cached = AdsConfigHolder.cachedAmazonResponse
            // A cached Amazon response is reused for up to four minutes
            if (cached != null && System.currentTimeMillis() - cached.first < 4 * 60_000L) {
                resp = cached.second
            } else {
                // On a miss resp stays null, so this load gets at most the stored amazonAdError;
                // the new request's response is not attached to it.
                AdsConfigHolder.requestAmazonAd(size)
            }
            if (resp != null) {
                adView.setLocalExtraParameter(
                    "amazon_ad_response",
                    resp
                )
            } else {
                AdsConfigHolder.amazonAdError?.let { adView.setLocalExtraParameter("amazon_ad_error", it) }
            }
        } catch (e: Throwable) {
        }
        adView.loadAd()
    }

    fun showAds(
        activity: Context,
        container: ViewGroup?,
        screen: String,
        trackingScreen: String,
        countReload: Long,
        adsDetail: AdsDetail,
        adsListener: AdsListener,
        mAdsListener: AdLoadCallback
    ) {
        // The cast needs a BannerAdLoadCallback; both wrappers below report with false.
        val loadCallback = mAdsListener as BannerAdLoadCallback
        val onAdLoadedCallback: () -> Unit = {
            loadCallback.onAdLoaded(false)
        }
        val onAdFailedToLoadCallback: () -> Unit = {
            loadCallback.onAdFailedToLoad(false)
        }
        // Without a container nothing is shown and no replacement load is started.
        if (container == null) {
            onAdFailedToLoadCallback.invoke()
            return
        }
        // An empty pool fails this call at once but starts a load with no listener or callback, to
        // fill the pool for a later call.
        if (loadedAds.isEmpty()) {
            onAdFailedToLoadCallback.invoke()
            loadMaxBanner(
                activity,
                null,
                null,
                adsDetail,
                screen,
                trackingScreen,
            )
        } else {

            // Remove ads that are not loaded
            val listRemoveFilter = loadedAds.filter { !it.isLoaded }
            // Dropping entries not marked loaded first means the sort and the searches below only
            // see ready views.
            loadedAds.removeAll(listRemoveFilter.toSet())
            // Sort ads by priority
            try {
                if (loadedAds.size > 1) {
                    // find returns the first match, so the comparator's order decides which ad is
                    // picked; any exception from sorting is ignored and the list keeps whatever
                    // order it has.
                    loadedAds.sortWith(LoadedAdsDtoPriorityComparator())
                }
            } catch (e: Throwable) {
            }
            // Filter ads can be use
            val adsCanUse = loadedAds.find {
                // A view that has a parent is already on screen somewhere, so only detached views
                // qualify.
                it.isLoaded
                        && it.loadedAd != null
                        && ((it.loadedAd as MaxAdView?)?.parent == null)
            }
            if (adsCanUse == null) {
                onAdFailedToLoadCallback.invoke()
                loadMaxBanner(
                    activity,
                    null,
                    null,
                    adsDetail,
                    screen,
                    trackingScreen
                )
            } else {
                SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMax showAds,p=${adsCanUse.priority}")
                // The container is cleared so it holds only the new banner, and the shown entry is
                // then passed to removeLoadedAd.
                container.removeAllViews()
                container.addView(adsCanUse.loadedAd as View)
                removeLoadedAd(adsCanUse)
                onAdLoadedCallback.invoke()
                adsListener.onAdOpened()

                // The next candidate's priority sets a floor, and only usable entries at or above
                // it are kept. For example, if the candidate has priority 2 and the pool holds
                // usable entries of priority 3, 2 and 1, listA keeps the 3 and the 2.
                val currentAdsCanUse = loadedAds.find {
                    it.isLoaded
                            && it.loadedAd != null
                            && ((it.loadedAd as MaxAdView?)?.parent == null)
                }
                if (currentAdsCanUse != null) {
                    // Filter adds

                    val listA = loadedAds.filter {
                        it.isLoaded
                                && it.loadedAd != null
                                && it.priority >= currentAdsCanUse.priority
                                && ((it.loadedAd as MaxAdView?)?.parent == null)
                    }

                    loadedAds.removeAll(listA.toSet())

                    if (loadedAds.isNotEmpty()) {
                        val maxPriority = loadedAds.maxOfOrNull {
                            it.priority
                        } ?: 0

                        val list = loadedAds.filter {
                            it.isLoaded
                                    && it.loadedAd != null
                                    && it.priority >= maxPriority
                                    && ((it.loadedAd as MaxAdView?)?.parent == null)
                        }
                        loadedAds.addAll(list)
                    }

                    // The pool is rebuilt from listA alone, so its final size is listA.size.
                    loadedAds.clear()
                    loadedAds.addAll(listA)
                    SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMax showAds,store p=${currentAdsCanUse.priority},same=${listA.size}, currentSize=${loadedAds.size}")
                } else {
                    // With no further usable entry the pool is emptied.
                    loadedAds.clear()
                    SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMax showAds,no ads to next show")
                }
                // Each successful show starts a fresh load, this time passing the caller's
                // adsListener.
                loadMaxBanner(
                    activity,
                    adsListener,
                    null,
                    adsDetail,
                    screen,
                    trackingScreen
                )
            }
        }
    }

}
