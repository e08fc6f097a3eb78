/*
 * Routes a banner request to one of three network handlers (AdMob, Ad Manager or MAX), chosen by
 * the network name in the ad detail. showBanner wraps the caller's AdLoadListener in a tracking
 * forwarder and builds a secondary and a primary listener around it. These listeners go to the
 * chosen handler and to a per-network load callback, which also receives this controller so it can
 * reach the handlers again. For each network, the controller shows a banner the handler already
 * reports as loaded, or else starts a load and hands the result to that callback. extracted does
 * the same routing for the fallback banner configured in the SDK, using its own custom listeners.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType

class BannerAdsController {

    /**
     * A nullable JVM-static slot for a shared controller. It starts as null and nothing in this
     * class assigns it, so callers that read it depend on some other code having set it.
     */
    companion object {
        @JvmField
        var instance: BannerAdsController? = null
    }

    /**
     * Each handler is created on first access and then kept for as long as this controller lives.
     * Any state a handler holds therefore carries over between showBanner calls on the same
     * controller.
     */
    val adMobHandler: AdMobBannerManager by lazy { AdMobBannerManager() }
    val adMaxHandler: BannerAdsMax by lazy { BannerAdsMax() }
    val adManagerHandler: AdManagerBannerHandler by lazy { AdManagerBannerHandler() }

    // Loads the backup banner configured in the SDK's other banner settings
    fun extracted(
        context: Context,
        screen: String,
        baseListener: SecondaryBaseAdsListener,
        adsListener: PrimaryAdsListenerForwarder,
        viewContain: ViewGroup,
        trackingScreen: String
    ) {
        // The AdMob handler receives the tag custom_banner_screen as its last argument, and so
        // does the Ad Manager handler. Each custom listener is given the container and both screen
        // names so it can act on the load result.
        SdkLog.logDebugIfEnabled("BannerAdsController extracted start")
        val otherBannerAds = SDKBaseController.getInstance().getOtherBannerAds()
        // This detail always names AdMob and the AdMob unit id, whatever network the config
        // selects. The Ad Manager branch builds its own detail for the load but still passes this
        // AdMob detail to its listener.
        val adsDetail = AdsDetail(
            AdsName.AD_MOB.value,
            otherBannerAds.adUnitId(AdsName.AD_MOB.value),
            AdsType.BANNER_AD.value,
            true
        )
        // Only the AdMob and Ad Manager network names lead to a load. Any other value in the
        // other-banner config reports a load failure to the primary listener straight away.
        when (otherBannerAds.adsNetwork) {
            AdsName.AD_MOB.value -> {
                SdkLog.logDebugIfEnabled("BannerAdsController extracted AD_MOB")
                adMobHandler.loadBannerIfNeeded(
                    context,
                    baseListener,
                    CustomBannerAdMobListener(
                        adsListener,
                        this,
                        context,
                        viewContain,
                        screen,
                        trackingScreen,
                        adsDetail,
                        baseListener
                    ),
                    adsDetail,
                    screen,
                    "custom_banner_screen"
                )
            }

            AdsName.AD_MANAGER.value -> {
                SdkLog.logDebugIfEnabled("BannerAdsController extracted GAM")
                adManagerHandler.loadBannerWithPriority(
                    context,
                    baseListener,
                    CustomBannerGamListener(
                        adsListener,
                        this,
                        context,
                        viewContain,
                        screen,
                        trackingScreen,
                        adsDetail,
                        baseListener
                    ),
                    AdsDetail(
                        AdsName.AD_MANAGER.value,
                        otherBannerAds.adUnitId(AdsName.AD_MANAGER.value),
                        AdsType.BANNER_AD.value,
                        true
                    ),
                    screen,
                    "custom_banner_screen"
                )
            }

            else -> {
                adsListener.onAdFailedToLoad(false)
            }
        }
    }

    /**
     * Returns true when at least one handler reports a loaded ad. The || chain short-circuits, so
     * the checks stop at the first handler that reports one. Reading a handler property creates
     * that handler if it does not exist yet, so this call can create up to three handlers.
     */
    fun isAnyAdLoaded(): Boolean {
        return adMobHandler.hasLoadedAd()
                || adManagerHandler.hasLoadedAd()
                || adMaxHandler.hasLoadedAd()
    }

    // Hàm chính để hiển thị banner
    fun showBanner(
        activity: Context,
        viewContain: ViewGroup,
        screen: String,
        adsDetail: AdsDetail,
        isCollapsible: Boolean,
        trackingScreen: String,
        isCustomExtra: Boolean,
        bannerListener: AdLoadListener,
        isHighFloor: Boolean,
    ) {
        // The forwarder starts labelled as a normal AdMob banner. Every branch that loads or shows
        // an ad relabels it with its own network and script name first, so tracking reflects the
        // path actually taken.
        val listener = AdsListenerForwarder(
            trackingScreen,
            bannerListener,
            ActionAdsName.BANNER,
            AdsName.AD_MOB.value,
            AdsScriptName.BANNER_ADMOB_NORMAL
        )
        listener.isHighFloor = isHighFloor
        // Both wrappers are built around the same forwarder, which already carries the isHighFloor
        // flag set just above.
        val baseListener = SecondaryBaseAdsListener(listener)
        val adsListener = PrimaryAdsListenerForwarder(listener)

        SdkLog.logDebugIfEnabled("BannerAdsController showBanner")

        // The method dispatches on adsDetail.adsNetwork. isCollapsible is consulted only for AdMob
        // and Ad Manager, and this method never reads isCustomExtra.
        when(adsDetail.adsNetwork) {
            AdsName.AD_MOB.value -> {
                if (isCollapsible) {
                    listener.setAdsName(AdsName.AD_MOB.value)
                    listener.setScriptName(AdsScriptName.BANNER_ADMOB_COLLAPSIBLE)

                    // Reads enable_custom_collapse from the SDK's other config. A missing key, a
                    // non-Boolean value or any thrown error all give false, and false selects the
                    // timeout-based collapsible path further down.
                    val isCustomCollapseEnabled = try {
                        SDKBaseController.getInstance().mOtherConfig["enable_custom_collapse"] as? Boolean ?: false
                    } catch (e: Throwable) {
                        false
                    }

                    if (isCustomCollapseEnabled) {
                        // With custom collapse enabled, a banner the AdMob handler already holds
                        // is shown at once as a collapsible ad.
                        if (adMobHandler.hasLoadedAd()) {
                            SdkLog.logDebugIfEnabled("BannerAdsController AD_MOB cl1 start")
                            adMobHandler.showCollapseAds(
                                activity,
                                viewContain,
                                baseListener,
                                adsListener,
                                adsDetail,
                                screen,
                                trackingScreen
                            )
                        } else {
                            // With nothing loaded, a bid banner load is started first with a no-op
                            // result listener. A regular load follows, and its
                            // BannerAdMobCollapseListener receives the container, all three
                            // listeners and this controller.
                            adMobHandler.loadBidBannerAd(
                                activity,
                                adsDetail,
                                baseListener,
                                NoOpBannerBidLoadListener()
                            )
                            adMobHandler.loadBannerAds(
                                activity,
                                baseListener,
                                BannerAdMobCollapseListener(
                                    activity,
                                    viewContain,
                                    adsListener,
                                    baseListener,
                                    listener,
                                    this,
                                    adsDetail,
                                    screen,
                                    trackingScreen
                                ),
                                adsDetail,
                                screen,
                                trackingScreen
                            )
                        }
                    } else {
                        SdkLog.logDebugIfEnabled("BannerAdsController AD_MOB cl2 start")

                        // This is the default collapsible path. The handler loads with a timeout
                        // and reports to an AdMobCollapseListener that holds this controller, the
                        // container and the tracking forwarder.
                        adMobHandler.loadCollapsibleBannerWithTimeout(
                            activity,
                            screen,
                            viewContain,
                            trackingScreen,
                            adsDetail,
                            AdMobCollapseListener(
                                this,
                                activity,
                                screen,
                                baseListener,
                                adsListener,
                                viewContain,
                                trackingScreen,
                                listener
                            ),
                            baseListener
                        )
                    }
                } else {
                    listener.setAdsName(AdsName.AD_MOB.value)
                    listener.setScriptName(AdsScriptName.BANNER_ADMOB_NORMAL)
                    // A banner the handler already holds is shown with adsDetail.reloadTime, and a
                    // null reload time is passed as 0L. Otherwise a load starts, and
                    // BannerAdLoadCallback receives the same context, container and detail it
                    // needs to show the result.
                    if (adMobHandler.hasLoadedAd()) {
                        SdkLog.logDebugIfEnabled("BannerAdsController AD_MOB showBanner 1")
                        adMobHandler.showBannerAdWithListener(
                            activity,
                            viewContain,
                            screen,
                            trackingScreen,
                            adsDetail.reloadTime ?: 0L,
                            adsDetail,
                            baseListener,
                            adsListener
                        )
                    } else {
                        SdkLog.logDebugIfEnabled("BannerAdsController AD_MOB showBanner 2")
                        adMobHandler.loadBannerAds(activity, baseListener,
                            BannerAdLoadCallback(this, activity, screen, baseListener, adsListener, viewContain, trackingScreen, adsDetail),
                            adsDetail, screen, trackingScreen)
                    }
                }
            }

            AdsName.AD_MANAGER.value -> {
                // Collapsible Ad Manager banners always take the timeout path, without checking
                // enable_custom_collapse. They reuse the same AdMobCollapseListener type as the
                // AdMob branch.
                if (isCollapsible) {
                    listener.setAdsName(AdsName.AD_MANAGER.value)
                    listener.setScriptName(AdsScriptName.BANNER_ADMANAGER_COLLAPSIBLE)
                    SdkLog.logDebugIfEnabled("BannerAdsController AD_MANAGER cl2 start")
                    adManagerHandler.loadCollapsibleBannerWithTimeout(
                        activity,
                        screen,
                        viewContain,
                        trackingScreen,
                        adsDetail,
                        AdMobCollapseListener(
                            this,
                            activity,
                            screen,
                            baseListener,
                            adsListener,
                            viewContain,
                            trackingScreen,
                            listener
                        ),
                        baseListener
                    )
                } else {
                    listener.setAdsName(AdsName.AD_MANAGER.value)
                    listener.setScriptName(AdsScriptName.BANNER_ADMANAGER_NORMAL)
                    // This follows the same pattern as normal AdMob: show a held banner with the
                    // reload time (null becomes 0L), or load one and report it to
                    // BannerGamListener.
                    if (adManagerHandler.hasLoadedAd()) {
                        adManagerHandler.showAdsWithTracking(
                            activity,
                            viewContain,
                            screen,
                            trackingScreen,
                            adsDetail.reloadTime ?: 0L,
                            adsDetail,
                            baseListener,
                            adsListener
                        )
                    } else {
                        adManagerHandler.loadBanner(
                            activity,
                            baseListener,
                            BannerGamListener(
                                activity,
                                viewContain,
                                adsListener,
                                baseListener,
                                listener,
                                this,
                                adsDetail,
                                screen,
                                trackingScreen
                            ),
                            adsDetail,
                            screen,
                            trackingScreen
                        )
                    }
                }
            }

            AdsName.AD_MAX.value -> {
                // MAX is used only when AdsConfigHolder enables it. Otherwise a failure is
                // reported and the method returns before the forwarder is relabelled, so it keeps
                // its AdMob labels.
                if (!AdsConfigHolder.isMaxEnabled()) {
                    adsListener.onAdFailedToLoad(false)
                    return
                } else {
                    listener.setAdsName(AdsName.AD_MAX.value)
                    listener.setScriptName(AdsScriptName.BANNER_MAX_NORMAL)
                    // A held MAX banner is shown with the reload time (null becomes 0L). Otherwise
                    // loadMaxBanner starts a load that reports to an AdLoaderCallback.
                    if (adMaxHandler.hasLoadedAd()) {
                        adMaxHandler.showAds(
                            activity,
                            viewContain,
                            screen,
                            trackingScreen,
                            adsDetail.reloadTime ?: 0L,
                            adsDetail,
                            baseListener,
                            adsListener
                        )
                    } else {
                        adMaxHandler.loadMaxBanner(
                            activity,
                            baseListener,
                            AdLoaderCallback(
                                this,
                                activity,
                                screen,
                                baseListener,
                                adsListener,
                                viewContain,
                                trackingScreen,
                                adsDetail
                            ),
                            adsDetail,
                            screen,
                            trackingScreen
                        )
                    }
                }
            }

            else -> {
                // An unrecognised network name fails immediately and leaves the forwarder with its
                // initial AdMob normal-banner labels.
                adsListener.onAdFailedToLoad(false)
            }
        }
    }

    /**
     * Calls showBanner with isHighFloor fixed to false and passes every other argument through
     * unchanged.
     */
    fun showBannerDefault(
        activity: Context,
        viewContain: ViewGroup,
        screen: String,
        adsDetail: AdsDetail,
        isCollapsible: Boolean,
        trackingScreen: String,
        isCustomExtra: Boolean,
        bannerListener: AdLoadListener
    ) {
        showBanner(
            activity = activity,
            viewContain = viewContain,
            screen = screen,
            adsDetail = adsDetail,
            isCollapsible = isCollapsible,
            trackingScreen = trackingScreen,
            isCustomExtra = isCustomExtra,
            bannerListener = bannerListener,
            isHighFloor = false
        )
    }
}
