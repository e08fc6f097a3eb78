/*
 * Routes native-ad work to one of three lazily built managers, admobAds, managerAds and maxAds,
 * chosen by comparing an AdsDetail's adsNetwork string with the AdsName values. The show methods
 * build a tracking listener with adapters around it and set its network and script name. They then
 * either show an ad the manager already holds or start a load whose callback gets the show inputs,
 * often with a boxed deferred action. Most show helpers give this controller to a reload listener
 * and pass the manager's return value to newSDKCustomListener. Backups read a second network from
 * getOtherNativeAds.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.R
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.widgets.IkmNativeAdView
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import kotlin.jvm.internal.Ref

/**
 * One controller owns one set of managers, and every method reads and fills the same three lazy
 * instances, so a preload and a later show on the same controller work on the same manager
 * objects.
 */
class NativeAdsController {
    /**
     * Counts standard show attempts: showNativeAdmob, showNativeGam and showNativeMax each add one
     * per call, while the custom, widget and full-screen show methods leave it alone. Nothing in
     * this class resets it, so it only grows for the controller's lifetime.
     */
    var loadCount = 0

    /**
     * Each manager is created by its factory object on first access through Kotlin's default
     * synchronized lazy. A controller that only shows AD_MOB ads does not build the other two,
     * except when hasReadyAd reaches them.
     */
    val managerAds by lazy(AdManagerNativeManagerFactory)
    val admobAds by lazy(DefaultInstanceFactory)
    /**
     * internal keeps maxAds visible only inside this module, unlike the two public managers, while
     * it is still created lazily like them.
     */
    internal val maxAds by lazy(EvFactory)

    companion object {
        // Exposed to Java as a plain static field rather than through a getter. This class never
        // assigns it, and the static backup methods below take their controller as the
        // showNativeAdMethod argument instead of reading this field.
        @JvmField
        var instance: NativeAdsController? = null

        // Backup for the full-screen custom-layout flow: its parameter types match the tracking
        // listener, adapter and config built in showFullScreenCustomLayout. Only AD_MOB and
        // AD_MANAGER are tried, and the fallback listener receives every argument so it can target
        // the same container and widgets. Loads go through the managers of the controller passed
        // in, not through instance.
        @JvmStatic
        fun loadBackupAdsOne(
            context: Context, viewContain: ViewGroup, adListener: DelegatingBaseAdsListener,
            adsListener: CustomLayoutAdsListener, config: AdsDisplayConfig,
            callback: CustomSDKAdsListenerAdapter, adsDetail: AdsDetail, showNativeAdMethod: NativeAdsController,
            ikmNativeWidget: IkmWidgetAdLayout?, ikmWidgetAdView: IkmWidgetAdView?,
            screenName: String, trackingScreen: String
        ) {
            // Only adsNetwork is read from the other-ads config. loadDefaultAd2 and loadDefaultAd3
            // receive no AdsDetail, so no unit from this config reaches them; the caller's
            // adsDetail travels unchanged inside the fallback listener.
            val otherAds = SDKBaseController.getInstance().getOtherNativeAds()
            // Plain string equality against the enum values. If adsNetwork holds
            // AdsName.AD_MAX.value or anything unknown, neither branch matches and onAdsLoadFail
            // runs, so MAX is never picked as a backup here.
            if (otherAds.adsNetwork == AdsName.AD_MOB.value) {
                showNativeAdMethod.admobAds.loadDefaultAd2(
                    context, adListener,
                    AdMobWidgetFallbackListener(context, viewContain, adListener, adsListener, config, callback, adsDetail, showNativeAdMethod, ikmNativeWidget, ikmWidgetAdView, screenName, trackingScreen)
                )
            } else if (otherAds.adsNetwork == AdsName.AD_MANAGER.value) {
                showNativeAdMethod.managerAds.loadDefaultAd3(
                    context, adListener,
                    NativeGamBackupListener(context, viewContain, adListener, adsListener, config, callback, adsDetail, showNativeAdMethod, ikmNativeWidget, ikmWidgetAdView, screenName, trackingScreen)
                )
            } else {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ loadBackup1, no ad to show"
                )
                // The only outcome reported synchronously; on the two network branches, success or
                // failure is left to the fallback listener.
                callback.onAdsLoadFail()
            }
        }

        // Same selection rules as loadBackupAdsOne, but its parameter types match the objects
        // built in showNativeAdmobCustomLayout. It therefore serves that flow's backup, with
        // AdMobNativeBackupLoadListener or GamNativeBackupLoadListener as the fallback listener.
        @JvmStatic
        fun loadBackupAdsTwo(
            context: Context, viewContain: ViewGroup, adListener: DelegatingAdsCallback,
            adsListener: NativeCustomLayoutAdListener, containerView: FullScreenAdLoadListener,
            callback: CustomSDKAdsListenerAdapter, adsDetail: AdsDetail, showNativeAdMethod: NativeAdsController,
            ikmNativeWidget: IkmWidgetAdLayout?, ikmWidgetAdView: IkmWidgetAdView?,
            screenName: String, trackingScreen: String
        ) {
            val otherAds = SDKBaseController.getInstance().getOtherNativeAds()
            if (otherAds.adsNetwork == AdsName.AD_MOB.value) {
                showNativeAdMethod.admobAds.loadDefaultAd2(
                    context, adListener,
                    AdMobNativeBackupLoadListener(context, viewContain, adListener, adsListener, containerView, callback, adsDetail, showNativeAdMethod, ikmNativeWidget, ikmWidgetAdView, screenName, trackingScreen)
                )
            } else if (otherAds.adsNetwork == AdsName.AD_MANAGER.value) {
                showNativeAdMethod.managerAds.loadDefaultAd3(
                    context, adListener,
                    GamNativeBackupLoadListener(context, viewContain, adListener, adsListener, containerView, callback, adsDetail, showNativeAdMethod, ikmNativeWidget, ikmWidgetAdView, screenName, trackingScreen)
                )
            } else {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ loadBackup1, no ad to show"
                )
                callback.onAdsLoadFail()
            }
        }
    }

    /**
     * Short-circuit order matters: admobAds is asked first, then managerAds, then maxAds, and
     * evaluation stops at the first true. Example: admob false and manager true returns true
     * without touching maxAds, so a maxAds not yet created stays uncreated. With all three false,
     * this call creates every manager.
     */
    fun hasReadyAd(): Boolean {
        return admobAds.hasLoadedAds() || managerAds.hasLoadedAd() || maxAds.hasLoadedAd()
    }

    /**
     * Builds an AD_MOB native AdsDetail whose unit comes from a fixed encoded literal, then asks
     * SDKBaseController for the detail stored under the key ik_native_ct_op. The built detail sits
     * in a Ref.ObjectRef inside AdNetworkLoader, so the loader gets a mutable slot that starts
     * with this default, along with this controller and the context.
     */
    fun fetchNativeAdDetail(context: Context) {
        // The ad unit id stays empty when the remote value is blank, missing or cannot be read
        var adUnit = ""
        // The blank check is made on a constant literal, so whether the decode runs is fixed by
        // the code itself rather than by any input.
        if (!"V2bNaARhAU61pZy3sb/WJ2RS7XaYk40E34TI9VmswePvkCgmfNzvQUUwzEzN1DW9".isBlank()) {
            // runCatching with getOrDefault turns an exception from NativeAdLoader.decode into an
            // empty string, and the elvis does the same for a null result, so adUnit is never
            // null.
            adUnit = runCatching {
                NativeAdLoader.decode("V2bNaARhAU61pZy3sb/WJ2RS7XaYk40E34TI9VmswePvkCgmfNzvQUUwzEzN1DW9") ?: ""
            }.getOrDefault("")
        }
        // Network AD_MOB and type NATIVE_AD are fixed here; only the unit string varies between
        // runs.
        val nativeAdsDetailDto = AdsDetail(
            AdsName.AD_MOB.value,
            adUnit,
            AdsType.NATIVE_AD.value, true
        )
        // This method returns nothing and starts no load itself; what happens with the looked-up
        // detail is up to AdNetworkLoader.
        SDKBaseController.getInstance().getNativeAdsDetailDto(
            "ik_native_ct_op", AdNetworkLoader(Ref.ObjectRef<AdsDetail>().apply { element = nativeAdsDetailDto }, this, context)
        )
    }

    /**
     * Fallback for the custom native flow. The detail is built from otherNativeAds, and only
     * AD_MOB and AD_MANAGER are tried.
     */
    fun loadBackupCustomAds(
        context: Context,
        nativeAdsCustomListener: NativeAdClickListener,
        screenName: String,
        callback: CustomSDKAdsListenerAdapter,
        customListener: CustomNativeAdsTracker,
        viewContain: ViewGroup?,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        nativeAdsCustomWithAdViewListener: NativeAdVisibilityListener,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        val otherAds = SDKBaseController.getInstance().getOtherNativeAds()
        // Unlike the companion backups, this builds a full AdsDetail for the backup network, with
        // adUnitId looked up for that same network. It is handed to the fallback listener so the
        // backup attempt carries the backup network and unit rather than the original ones.
        val nativeAdsDetailDto =
            AdsDetail(otherAds.adsNetwork, otherAds.adUnitId(otherAds.adsNetwork), AdsType.NATIVE_AD.value, true)
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ loadBackup1, backup start=" + otherAds.adsNetwork
        )
        // As in the companion backups, AD_MAX or an unknown value falls through to onAdsLoadFail
        // without any load.
        if (otherAds.adsNetwork == AdsName.AD_MOB.value) {
            admobAds.loadDefaultAd2(
                context, nativeAdsCustomListener, NativeAdMobFallbackListener(context, viewContain, nativeAdsCustomListener, customListener, nativeAdsCustomWithAdViewListener, callback, nativeAdsDetailDto, layoutType, this, screenName, trackingScreen, newSDKCustomListener)
            )
        } else if (otherAds.adsNetwork == AdsName.AD_MANAGER.value) {
            managerAds.loadDefaultAd3(
                context, nativeAdsCustomListener, NativeAdManagerListener(context, viewContain, nativeAdsCustomListener, customListener, nativeAdsCustomWithAdViewListener, callback, nativeAdsDetailDto, layoutType, this, screenName, trackingScreen, newSDKCustomListener)
            )
        } else {
            callback.onAdsLoadFail()
        }
    }

    /**
     * Backup for the standard showNativeAds flow. It takes the CustomAdsLoadListener,
     * AdListenerBridge and AdEventDelegateListener that showNativeAds builds and routes like
     * loadBackupCustomAds, with NativeAdsLoadListener for AD_MOB and NativeAdsShowListener for
     * AD_MANAGER. The fallback listener therefore reuses the first attempt's tracking objects.
     */
    fun loadBackupAds(
        context: Context, adListener: AdListenerBridge, screenName: String,
        callback: CustomSDKAdsListenerAdapter,
        customListener: CustomAdsLoadListener,
        viewContain: ViewGroup?,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        nativeAdsCustomWithAdViewListener: AdEventDelegateListener,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        val otherAds = SDKBaseController.getInstance().getOtherNativeAds()
        val nativeAdsDetailDto =
            AdsDetail(otherAds.adsNetwork, otherAds.adUnitId(otherAds.adsNetwork), AdsType.NATIVE_AD.value, true)
        if (otherAds.adsNetwork == AdsName.AD_MOB.value) {
            admobAds.loadDefaultAd2(
                context, adListener, NativeAdsLoadListener(context, viewContain, adListener, customListener, nativeAdsCustomWithAdViewListener, callback, nativeAdsDetailDto, layoutType, this, screenName, trackingScreen, newSDKCustomListener)
            )
        } else if (otherAds.adsNetwork == AdsName.AD_MANAGER.value) {
            managerAds.loadDefaultAd3(
                context, adListener, NativeAdsShowListener(context, viewContain, adListener, customListener, nativeAdsCustomWithAdViewListener, callback, nativeAdsDetailDto, layoutType, this, screenName, trackingScreen, newSDKCustomListener)
            )
        } else {
            SdkLog.logDebugIfEnabled(
                "NativeAdsController_ showNativeAds s:$screenName, no ad to show"
            )
            callback.onAdsLoadFail()
        }
    }

    /**
     * Entry point for standard-layout native ads. It shows the shimmer that matches layoutType and
     * builds one tracking listener shared by two adapters. Per network it then either shows a
     * cached ad at once through showNativeAdmob, showNativeGam or showNativeMax, or starts a load
     * whose callback holds a deferred action for that same show. isReloaded only sets a flag on
     * the tracking listener.
     */
    fun showNativeAds(
        context: Context,
        viewContain: ViewGroup,
        screenName: String,
        adsDetail: AdsDetail,
        trackingScreen: String,
        callback: CustomSDKAdsListenerAdapter,
        layoutType: AdsLayoutType,
        isReloading: Boolean,
        isReloaded: Boolean = false,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        // The shimmer container is looked up by id inside viewContain. If the layout lacks it,
        // findViewById gives null, every visibility change on it is skipped by the safe calls, and
        // that null is also handed to CustomAdsLoadListener.
        val containerShimmer = viewContain.findViewById<View?>(R.id.nativeAdShimmer_container)
        containerShimmer?.visibility = View.VISIBLE
        // Exactly one of the four shimmer children is made visible per layout. Example:
        // CUSTOM_BOTTOM shows nativeAdShimmer_nativeAdsCustomBottom and hides nativeAds,
        // nativeAdsMini and nativeAdsMedium. Any layout type other than the three custom ones
        // falls to else and shows the plain nativeAds shimmer.
        when (layoutType) {
            AdsLayoutType.CUSTOM_MINI_LAYOUT -> {
                viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAds)?.visibility = View.GONE
                viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsMini)?.visibility = View.VISIBLE
                viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsCustomBottom)?.visibility =
                    View.GONE
                viewContain.findViewById<View>(R.id.nativeAdShimmer_nativeAdsMedium)?.visibility = View.GONE
            }

            AdsLayoutType.CUSTOM_BOTTOM -> {
                viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAds)?.visibility = View.GONE
                viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsMini)?.visibility = View.GONE
                viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsCustomBottom)?.visibility =
                    View.VISIBLE
                viewContain.findViewById<View>(R.id.nativeAdShimmer_nativeAdsMedium)?.visibility = View.GONE
            }

            AdsLayoutType.CUSTOM_MEDIUM -> {
                viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAds)?.visibility = View.GONE
                viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsMini)?.visibility = View.GONE
                viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsCustomBottom)?.visibility =
                    View.GONE
                viewContain.findViewById<View>(R.id.nativeAdShimmer_nativeAdsMedium)?.visibility = View.VISIBLE
            }

            else -> {
                viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAds)?.visibility = View.VISIBLE
                viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsMini)?.visibility = View.GONE
                viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsCustomBottom)?.visibility = View.GONE
                viewContain.findViewById<View>(R.id.nativeAdShimmer_nativeAdsMedium)?.visibility = View.GONE
            }
        }


        // Starts with AD_MOB and NATIVE_ADMOB_NORMAL. Each matching branch below sets name and
        // script again, so for AD_MANAGER or AD_MAX these starting values are replaced before the
        // manager receives the listener.
        val adsListener = CustomAdsLoadListener(trackingScreen, callback, containerShimmer, ActionAdsName.NATIVE, AdsName.AD_MOB.value, AdsScriptName.NATIVE_ADMOB_NORMAL)
        // isReloaded defaults to false, so a first show is tracked as not reloaded unless the
        // caller says otherwise.
        adsListener.setReloaded(isReloaded)
        // Both adapters wrap the same adsListener, so events from either feed one tracking object;
        // adListener additionally holds the caller's callback.
        val adListener = AdListenerBridge(adsListener, callback)
        val nativeAdsCustomWithAdViewListener = AdEventDelegateListener(adsListener)
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ showNativeAds s:$screenName, start show"
        )



        if (adsDetail.adsNetwork == AdsName.AD_MOB.value) {
            adsListener.setAdsName(AdsName.AD_MOB.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_ADMOB_NORMAL)
            // Ready path: a cached AdMob ad is shown right away and no load is started.
            if (admobAds.hasLoadedAds()) {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MOB show ready ad"
                )
                showNativeAdmob(context, viewContain, screenName, trackingScreen, isReloading, layoutType, adListener, nativeAdsCustomWithAdViewListener, adsDetail, newSDKCustomListener)
            } else {
                // Not-ready path: the show call is captured with all its arguments in
                // ShowNativeAdTask. It is then boxed in a Ref.ObjectRef and given to
                // NativeAdLoadListener, so the load callback holds the show action rather than
                // separate copies of each argument.
                val showNativeAdAction = ShowNativeAdTask(this, context, viewContain, screenName, trackingScreen, isReloading, layoutType, adListener, nativeAdsCustomWithAdViewListener, adsDetail, newSDKCustomListener)
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MOB load and show ad"
                )
                // The load uses the application context from SDKBaseApplication when one is
                // returned, and the caller's context only when that is null. The deferred action
                // keeps the caller's context for the show itself.
                admobAds.loadAds(
                    SDKBaseApplication.context() ?: context, adListener,
                    NativeAdLoadListener(this, context, adListener, screenName, callback, adsListener, viewContain, trackingScreen, layoutType, nativeAdsCustomWithAdViewListener, newSDKCustomListener, Ref.ObjectRef<(() -> Unit)?>().apply { element = showNativeAdAction }),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else if (adsDetail.adsNetwork == AdsName.AD_MANAGER.value) {
            adsListener.setAdsName(AdsName.AD_MANAGER.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_ADMANAGER_NORMAL)
            if (managerAds.hasLoadedAd()) {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MANAGER show ready ad"
                )
                showNativeGam(context, viewContain, screenName, trackingScreen, isReloading, layoutType, adListener, nativeAdsCustomWithAdViewListener, adsDetail, newSDKCustomListener)
            } else {
                //load ad new
                val showNativeAdAction = ShowNativeAdAction(this, context, viewContain, screenName, trackingScreen, isReloading, layoutType, adListener, nativeAdsCustomWithAdViewListener, adsDetail, newSDKCustomListener)
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MANAGER load and show ad"
                )
                // AD_MANAGER loads go through loadAdsWithMediation rather than loadAds, with
                // GamShowNativeAdsLoadCallback holding the boxed ShowNativeAdAction.
                managerAds.loadAdsWithMediation(
                    SDKBaseApplication.context() ?: context, adListener, GamShowNativeAdsLoadCallback(this, context, adListener, screenName, callback, adsListener, viewContain, trackingScreen, layoutType, nativeAdsCustomWithAdViewListener, newSDKCustomListener, Ref.ObjectRef<Any?>().apply { element = showNativeAdAction }),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else if (adsDetail.adsNetwork == AdsName.AD_MAX.value) {
            // The MAX SDK must be initialised before any MAX call. Otherwise the caller gets
            // onAdsLoadFail, and the method returns before setting name or script or touching
            // maxAds.
            if (!AdsConfigHolder.isMaxSdkInitialized()) {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MAX not init sdk"
                )
                callback.onAdsLoadFail()
                return
            }
            adsListener.setAdsName(AdsName.AD_MAX.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_MAX_NORMAL)
            // The screen name is set on MaxNativeAds before either the ready or the load path
            // runs.
            MaxNativeAds.setScreenName(screenName)
            // Unlike the AD_MOB and AD_MANAGER branches, the deferred AdLoadAction is built before
            // the readiness check, so it exists on both paths.
            val showNativeAdAction = AdLoadAction(this, context, viewContain, screenName, trackingScreen, isReloading, layoutType, adListener, nativeAdsCustomWithAdViewListener, adsDetail, newSDKCustomListener)
            if (maxAds.hasLoadedAd()) {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MAX show ready ad"
                )
                showNativeMax(context, viewContain, screenName, trackingScreen, isReloading, layoutType, adListener, nativeAdsCustomWithAdViewListener, adsDetail, newSDKCustomListener)
            } else {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MAX load and show ad"
                )
                maxAds.loadNativeAd(
                    SDKBaseApplication.context() ?: context, adListener,
                    MaxShowNativeAdsLoadCallback(this, context, adListener, screenName, callback, adsListener, viewContain, trackingScreen, layoutType, nativeAdsCustomWithAdViewListener, newSDKCustomListener, Ref.ObjectRef<(() -> Unit)?>().apply { element = showNativeAdAction }),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else {
            SdkLog.logDebugIfEnabled(
                "NativeAdsController_ showNativeAds s:$screenName, no ad to show"
            )
            callback.onAdsLoadFail()
        }
    }

    /**
     * Shows a cached AdMob ad for the standard layouts. loadCount goes up before the show, and the
     * ReloadingNativeAdmobListener is given this controller together with every show argument.
     * Whatever admobAds.showNativeAds returns is passed straight to newSDKCustomListener within
     * the same call.
     */
    fun showNativeAdmob(
        context: Context,
        viewContain: ViewGroup,
        screenName: String,
        trackingScreen: String,
        isReloading: Boolean,
        layoutType: AdsLayoutType,
        adListener: AdsListener,
        nativeAdsCustomWithAdViewListener: AdLoadCallback,
        adsDetail: AdsDetail,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        loadCount++
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ rLod showNativeAdmob s:$screenName, start load"
        )

        val callback = admobAds.showNativeAds(
            context, viewContain, screenName, trackingScreen, layoutType, adsDetail, adListener,
            ReloadingNativeAdmobListener(screenName, nativeAdsCustomWithAdViewListener, adsDetail, viewContain, context, this, trackingScreen, layoutType, adListener, newSDKCustomListener)
        )
        newSDKCustomListener.invoke(callback)
    }

    /**
     * Custom-widget variant of the AdMob show.
     */
    fun showNativeAdmobCustom(
        context: Context,
        viewContain: ViewGroup,
        screenName: String,
        trackingScreen: String,
        ikmNativeWidget: IkmWidgetAdLayout,
        adListener: AdsListener,
        nativeAdsCustomWithAdViewListener: AdLoadCallback,
        adsDetail: AdsDetail,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ showNativeAdmobCustom s:$screenName, start load"
        )

        // admobAds.showAds renders into the supplied IkmWidgetAdLayout instead of taking a
        // layoutType. NativeAdmobCustomDelegate receives the same widget and this controller, and
        // the return value goes to newSDKCustomListener right after. loadCount is not changed
        // here.
        val callback = admobAds.showAds(
            context, viewContain, screenName, trackingScreen, ikmNativeWidget, adsDetail, adListener,
            NativeAdmobCustomDelegate(screenName, nativeAdsCustomWithAdViewListener, adsDetail, viewContain, context, this, trackingScreen, ikmNativeWidget, adListener, newSDKCustomListener)
        )
        newSDKCustomListener.invoke(callback)
    }

    /**
     * Shows a cached MAX ad in a widget layout. showNativeCustomLayout passes its own hook as
     * newSDKCustomListener. The two full-screen layout methods pass a FullScreenCcAdViewUpdater or
     * CcAdViewUpdater bound to their IkmWidgetAdView, so the value returned by maxAds.showAds goes
     * to that updater.
     */
    fun showNativeMaxCustom(
        context: Context,
        viewContain: ViewGroup,
        screenName: String,
        trackingScreen: String,
        ikmNativeWidget: IkmWidgetAdLayout,
        adListener: AdsListener,
        nativeAdsCustomWithAdViewListener: AdLoadCallback,
        adsDetail: AdsDetail,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ showNativeMAXCustom s:$screenName, start load"
        )

        val callback = maxAds.showAds(
            context, viewContain, screenName, trackingScreen, ikmNativeWidget, adsDetail, adListener,
            NativeAdReloader(screenName, nativeAdsCustomWithAdViewListener, adsDetail, viewContain, context, this, trackingScreen, ikmNativeWidget, adListener, newSDKCustomListener)
        )
        newSDKCustomListener.invoke(callback)
    }

    /**
     * AD_MANAGER counterpart of showNativeAdmob: it counts the attempt in loadCount and shows
     * through managerAds.showNativeAds with a GamNativeAdReloader that holds this controller. It
     * then forwards the result to newSDKCustomListener. Its listener parameters are the concrete
     * AdListenerBridge and AdEventDelegateListener types built in showNativeAds rather than the
     * general interfaces.
     */
    fun showNativeGam(
        context: Context,
        viewContain: ViewGroup,
        screenName: String,
        trackingScreen: String,
        isReloading: Boolean,
        layoutType: AdsLayoutType,
        adListener: AdListenerBridge,
        nativeAdsCustomWithAdViewListener: AdEventDelegateListener,
        adsDetail: AdsDetail,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        loadCount++
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ rLod showNativeGAM s:$screenName, start load"
        )
        val callback = managerAds.showNativeAds(
            context, viewContain, screenName, trackingScreen, layoutType, adsDetail, adListener,
            GamNativeAdReloader(screenName, nativeAdsCustomWithAdViewListener, adsDetail, viewContain, context, this, trackingScreen, layoutType, adListener, newSDKCustomListener)
        )
        newSDKCustomListener.invoke(callback)
    }

    /**
     * Widget-layout AD_MANAGER show, used by showNativeCustomLayout when managerAds has an ad
     * ready. It takes the NativeAdsClickListener and BannerAdsListener built there and leaves
     * loadCount unchanged.
     */
    fun showNativeGamCustom(
        context: Context,
        viewContain: ViewGroup,
        screenName: String,
        trackingScreen: String,
        ikmNativeWidget: IkmWidgetAdLayout,
        adListener: NativeAdsClickListener,
        nativeAdsCustomWithAdViewListener: BannerAdsListener,
        adsDetail: AdsDetail,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ showNativeGAMCustom s:$screenName, start load"
        )
        val callback = managerAds.showAds(
            context, viewContain, screenName, trackingScreen, ikmNativeWidget, adsDetail, adListener,
            ReloadingNativeAdCallback(screenName, nativeAdsCustomWithAdViewListener, adsDetail, viewContain, context, this, trackingScreen, ikmNativeWidget, adListener, newSDKCustomListener)
        )
        newSDKCustomListener.invoke(callback)
    }

    /**
     * MAX counterpart of showNativeAdmob. The manager call is showNativeAd, singular, and
     * NativeAdsReloader is the reload listener that receives this controller.
     */
    fun showNativeMax(
        context: Context,
        viewContain: ViewGroup,
        screenName: String,
        trackingScreen: String,
        isReloading: Boolean,
        layoutType: AdsLayoutType,
        adListener: AdListenerBridge,
        nativeAdsCustomWithAdViewListener: AdEventDelegateListener,
        adsDetail: AdsDetail,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        loadCount++
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ rLod showNativeMAX s:$screenName, start load"
        )
        val callback = maxAds.showNativeAd(
            context, viewContain, screenName, trackingScreen, layoutType, adsDetail, adListener,
            NativeAdsReloader(screenName, nativeAdsCustomWithAdViewListener, adsDetail, viewContain, context, this, trackingScreen, layoutType, adListener, newSDKCustomListener)
        )
        newSDKCustomListener.invoke(callback)
    }

    /**
     * Reached from showCustomNativeAds when its MAX branch finds maxAds holding an ad. Unlike
     * showNativeMax, it leaves loadCount unchanged.
     */
    fun showCustomNativeMax(
        context: Context,
        viewContain: ViewGroup,
        screenName: String,
        trackingScreen: String,
        isReloading: Boolean,
        layoutType: AdsLayoutType,
        adListener: NativeAdClickListener,
        nativeAdsCustomWithAdViewListener: NativeAdVisibilityListener,
        adsDetail: AdsDetail,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ rLod showCustomNativeMAX s:$screenName, start load"
        )
        val callback = admobAds.showCustomNativeAds(
            context, viewContain, screenName, trackingScreen, layoutType, adsDetail, adListener,
            CustomNativeReloadListener(screenName, nativeAdsCustomWithAdViewListener, adsDetail, viewContain, context, this, trackingScreen, layoutType, adListener, newSDKCustomListener)
        )
        newSDKCustomListener.invoke(callback)
    }

    /**
     * Custom-layout entry point, tracked as a NATIVE_BANNER action. Only the single
     * customNativeContainerShimmer view is shown; the layout-specific shimmer children toggled by
     * showNativeAds are left alone. Cached ads go to showCustomNativeAdmob, showCustomNativeGam or
     * showCustomNativeMax; otherwise a boxed deferred action rides on the load callback. AD_MOB
     * and AD_MANAGER load with loadCustomNativeWithBannerBid, while AD_MAX uses loadNativeAd.
     */
    fun showCustomNativeAds(
        context: Context,
        viewContain: ViewGroup,
        screenName: String,
        adsDetail: AdsDetail,
        trackingScreen: String,
        callback: CustomSDKAdsListenerAdapter,
        layoutType: AdsLayoutType,
        isReloading: Boolean,
        isReloaded: Boolean = false,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        val containerShimmer = viewContain.findViewById<View?>(R.id.customNativeContainerShimmer)
        containerShimmer?.visibility = View.VISIBLE
        val actionTracking = CustomNativeAdsTracker(trackingScreen, ActionAdsName.NATIVE_BANNER, AdsName.AD_MOB.value, AdsScriptName.NATIVE_CUSTOM_ADMOB_NORMAL)
        actionTracking.setReloaded(isReloaded)
        // adListener and visibilityListener share actionTracking and the caller's callback; only
        // visibilityListener also gets the shimmer container, which may be null.
        val adListener = NativeAdClickListener(actionTracking, callback)
        val visibilityListener = NativeAdVisibilityListener(actionTracking, callback, containerShimmer)
        if (adsDetail.adsNetwork == AdsName.AD_MOB.value) {
            actionTracking.setAdsName(AdsName.AD_MOB.value)
            actionTracking.setScriptName(AdsScriptName.NATIVE_CUSTOM_ADMOB_NORMAL)
            if (admobAds.hasLoadedAds()) {
                showCustomNativeAdmob(context, viewContain, screenName, trackingScreen, isReloading, layoutType, adListener, visibilityListener, adsDetail, newSDKCustomListener)
            } else {
                val showNativeAdAction = NativeAdShowLambda(this, context, viewContain, screenName, trackingScreen, isReloading, layoutType, adListener, visibilityListener, adsDetail, newSDKCustomListener)
                admobAds.loadCustomNativeWithBannerBid(
                    SDKBaseApplication.context() ?: context, adListener,
                    ReloadAdCallback(this, context, adListener, screenName, callback, actionTracking, viewContain, trackingScreen, layoutType, visibilityListener, newSDKCustomListener, Ref.ObjectRef<(() -> Unit)?>().apply { element = showNativeAdAction }),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else if (adsDetail.adsNetwork == AdsName.AD_MANAGER.value) {
            actionTracking.setAdsName(AdsName.AD_MANAGER.value)
            actionTracking.setScriptName(AdsScriptName.NATIVE_CUSTOM_ADMANAGER_NORMAL)
            if (managerAds.hasLoadedAd()) {
                showCustomNativeGam(context, viewContain, screenName, trackingScreen, isReloading, layoutType, adListener, visibilityListener, adsDetail, newSDKCustomListener)
            } else {
                val showNativeAdAction = ShowCustomNativeGamAction(this, context, viewContain, screenName, trackingScreen, isReloading, layoutType, adListener, visibilityListener, adsDetail, newSDKCustomListener)
                managerAds.loadCustomNativeWithBannerBid(
                    SDKBaseApplication.context() ?: context, adListener,
                    NativeAdRetryListener(this, context, adListener, screenName, callback, actionTracking, viewContain, trackingScreen, layoutType, visibilityListener, newSDKCustomListener, Ref.ObjectRef<Any?>().apply { element = showNativeAdAction }),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else if (adsDetail.adsNetwork == AdsName.AD_MAX.value) {
            // Same MAX initialisation guard as in showNativeAds, without the log line.
            if (!AdsConfigHolder.isMaxSdkInitialized()) {
                callback.onAdsLoadFail()
                return
            }
            actionTracking.setAdsName(AdsName.AD_MAX.value)
            actionTracking.setScriptName(AdsScriptName.NATIVE_CUSTOM_AD_MAX_NORMAL)
            if (maxAds.hasLoadedAd()) {
                showCustomNativeMax(context, viewContain, screenName, trackingScreen, isReloading, layoutType, adListener, visibilityListener, adsDetail, newSDKCustomListener)
            } else {
                val showNativeAdAction = ShowCustomNativeMaxLambda(this, context, viewContain, screenName, trackingScreen, isReloading, layoutType, adListener, visibilityListener, adsDetail, newSDKCustomListener)
                maxAds.loadNativeAd(
                    SDKBaseApplication.context() ?: context, adListener,
                    RetryAdListener(this, context, adListener, screenName, callback, actionTracking, viewContain, trackingScreen, layoutType, visibilityListener, newSDKCustomListener, Ref.ObjectRef<(() -> Unit)?>().apply { element = showNativeAdAction }),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else {
            callback.onAdsLoadFail()
        }
    }

    /**
     * Preloads into managerAds without any view: it only builds tracking and listener objects and
     * starts loadCustomNativeWithBannerBid. callback may be null and is handed only to
     * NativePreloadFallbackListener along with this controller; this method calls nothing on it.
     */
    fun preloadManagerAd(context: Context, screenName: String, trackingScreen: String, adsDetail: AdsDetail, callback: CustomSDKAdsListenerAdapter?) {
        val actionTracking = ActionAdsRequest(
            trackingScreen,
            ActionAdsName.NATIVE,
            AdsName.AD_MANAGER.value,
            AdsScriptName.NATIVE_CUSTOM_ADMANAGER_NORMAL
        )
        val adListener = NativeAdDelegateListener(actionTracking)
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ preloadAd start"
        )
        managerAds.loadCustomNativeWithBannerBid(
            SDKBaseApplication.context() ?: context, adListener, NativePreloadFallbackListener(this, context, adListener, callback),
            adsDetail, screenName, trackingScreen
        )
    }

    /**
     * AD_MOB counterpart of preloadManagerAd, with its own tracking and adapter types and the same
     * handling of a nullable callback.
     */
    fun preloadCustomAdmobAd(context: Context, screenName: String, trackingScreen: String, adsDetail: AdsDetail, callback: CustomSDKAdsListenerAdapter?) {
        val actionTracking = AdsActionHandler(
            trackingScreen,
            ActionAdsName.NATIVE,
            AdsName.AD_MOB.value,
            AdsScriptName.NATIVE_CUSTOM_ADMOB_NORMAL
        )
        val adListener = AdsListenerAdapter(actionTracking)
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ preloadAd start"
        )
        admobAds.loadCustomNativeWithBannerBid(
            SDKBaseApplication.context() ?: context, adListener, NativePreloadFailListener(this, context, adListener, callback),
            adsDetail, screenName, trackingScreen
        )
    }

    /**
     * Preloads an exit ad and needs an Activity. Any value other than AD_MANAGER, including AD_MAX
     * or an unknown one, goes to admobAds; for example, adsNetwork equal to AdsName.AD_MAX.value
     * runs loadExitNativeAds2 on admobAds. If the chosen manager already has a pendingExitAd, the
     * method returns at once and the callback is not called.
     */
    fun preloadNativeAd(context: Activity, screenName: String, trackingScreen: String, adsDetail: AdsDetail, callback: CustomSDKAdsListenerAdapter?) {
        if (adsDetail.adsNetwork == AdsName.AD_MANAGER.value) {
            if (managerAds.pendingExitAd != null) return
            val adListener = ExitNativeAdsEventForwarder(PrimaryAdsAction(trackingScreen, ActionAdsName.NATIVE, AdsName.AD_MANAGER.value, AdsScriptName.NATIVE_ADMANAGER_NORMAL))
            managerAds.loadExitNativeAds3(
                context, screenName, adsDetail, adListener, AdFailForwardListener(callback))
        } else {
            if (admobAds.pendingExitAd != null) return
            val adListener = AdsEventForwarderAlt(SecondaryAdsAction(trackingScreen, ActionAdsName.NATIVE, AdsName.AD_MOB.value, AdsScriptName.NATIVE_ADMOB_NORMAL))
            admobAds.loadExitNativeAds2(context, screenName, adsDetail, adListener, AdFailForwardListener(callback)
            )
        }
    }

    /**
     * Shows an exit native ad inside a custom banner container. First the banner and native-banner
     * views are hidden and the native-ads view shown, then the shimmer is set up as in
     * showNativeAds. The manager is picked by the same AD_MANAGER-or-otherwise test as
     * preloadNativeAd, and showNativeExitAd is called with no readiness check here.
     */
    fun loadNativeBanner(
        context: Activity, viewContain: ViewGroup, screenName: String,
        layoutType: AdsLayoutType, adsDetail: AdsDetail, callback: CustomSDKAdsListenerAdapter?
    ) {
        // Any of these three lookups may give null; the safe calls then skip that view.
        val ccLayout = viewContain.findViewById<ViewGroup?>(R.id.customBanner_nativeBanner)
        val ccLayoutBanner = viewContain.findViewById<ViewGroup?>(R.id.customBanner_banner)
        val ccLayoutNative = viewContain.findViewById<ViewGroup?>(R.id.customBanner_nativeAds)

        ccLayoutBanner?.visibility = View.GONE
        ccLayout?.visibility = View.GONE
        ccLayoutNative?.visibility = View.VISIBLE

        var containerShimmer = viewContain.findViewById<View?>(R.id.nativeAdShimmer_container)
        containerShimmer?.visibility = View.VISIBLE

        // Same layout-to-shimmer mapping as in showNativeAds, so the two blocks must change
        // together to keep the shimmer consistent across both entry points.
        when (layoutType) {
            AdsLayoutType.CUSTOM_MINI_LAYOUT -> {
                 viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAds)?.visibility = View.GONE
                 viewContain.findViewById<View>(R.id.nativeAdShimmer_nativeAdsMini)?.visibility = View.VISIBLE
                 viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsCustomBottom)?.visibility = View.GONE
                 viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsMedium)?.visibility = View.GONE
            }

            AdsLayoutType.CUSTOM_BOTTOM -> {
                 viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAds)?.visibility = View.GONE
                 viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsMini)?.visibility = View.GONE
                 viewContain.findViewById<View>(R.id.nativeAdShimmer_nativeAdsCustomBottom)?.visibility = View.VISIBLE
                 viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsMedium)?.visibility = View.GONE
            }

            AdsLayoutType.CUSTOM_MEDIUM -> {
                 viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAds)?.visibility = View.GONE
                 viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsMini)?.visibility = View.GONE
                 viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsCustomBottom)?.visibility = View.GONE
                 viewContain.findViewById<View>(R.id.nativeAdShimmer_nativeAdsMedium)?.visibility = View.VISIBLE
            }

            else -> {
                 viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAds)?.visibility = View.VISIBLE
                 viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsMini)?.visibility = View.GONE
                 viewContain.findViewById<View?>(R.id.nativeAdShimmer_nativeAdsCustomBottom)?.visibility = View.GONE
                 viewContain.findViewById<View>(R.id.nativeAdShimmer_nativeAdsMedium)?.visibility = View.GONE
            }
        }


        if (adsDetail.adsNetwork == AdsName.AD_MANAGER.value){
            // HiddenViewAdListener gets the screen name, the optional callback and the shimmer,
            // and is wrapped in AdListenerForwarder for managerAds. The else branch does the same
            // with AdsViewLoadedCallback and ForwardingAdListener for admobAds.
            val adListener: AdListenerForwarder = AdListenerForwarder(HiddenViewAdListener(screenName, callback, containerShimmer, ActionAdsName.NATIVE, AdsName.AD_MANAGER.value, AdsScriptName.NATIVE_ADMANAGER_NORMAL))
            managerAds.showNativeExitAd(context, viewContain, layoutType, adListener)
        } else {
            val adListener: ForwardingAdListener = ForwardingAdListener(AdsViewLoadedCallback(screenName, callback, containerShimmer, ActionAdsName.NATIVE, AdsName.AD_MOB.value, AdsScriptName.NATIVE_ADMOB_NORMAL))
            admobAds.showNativeExitAd(context, viewContain, layoutType, adListener)
        }
    }

    /**
     * Full-screen custom-layout show. The tracking listener, its DelegatingBaseAdsListener adapter
     * and an AdsDisplayConfig are built once and used by every branch; the config bundles the
     * caller's callback, the optional ikmNativeWidget and viewContain. Ready ads render into
     * fsNative and ikmWidgetAdView. When nothing is cached, AD_MOB and AD_MANAGER hand all inputs
     * to their load callback directly, and only AD_MAX builds a deferred RenderAdsAction, the sole
     * user of layoutAd.
     */
    fun showFullScreenCustomLayout(
        context: Context,
        viewContain: ViewGroup,
        ikmNativeWidget: ViewGroup?,
        screenName: String,
        adsDetail: AdsDetail,
        trackingScreen: String,
        callback: CustomSDKAdsListenerAdapter,
        layoutAd: AdsLayoutType,
        fsNative: IkmWidgetAdLayout,
        ikmWidgetAdView: IkmWidgetAdView
    ) {
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ showNativeAdsCustomLayout, start show"
        )
        val adsListener = CustomLayoutAdsListener(trackingScreen, ActionAdsName.NATIVE, AdsName.AD_MOB.value, AdsScriptName.NATIVE_ADMOB_NORMAL)
        val adListener = DelegatingBaseAdsListener(adsListener)


        val config = AdsDisplayConfig(adsListener, callback, ikmNativeWidget, viewContain)

        if (adsDetail.adsNetwork == AdsName.AD_MOB.value) {
            SdkLog.logDebugIfEnabled(
                "NativeAdsController_ showNativeAdsCustomLayout, admob start"
            )
            adsListener.setAdsName(AdsName.AD_MOB.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_ADMOB_NORMAL)
            if (admobAds.hasLoadedAds()) {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAdsCustomLayout, admob start1"
                )
                admobAds.showNativeAdsFull(
                    context, viewContain, screenName, trackingScreen, fsNative, ikmWidgetAdView, adsDetail, adListener, FullScreenLayoutReadyAdMobListener(screenName, config)
                )
            } else {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAdsCustomLayout, admob start fail"
                )
                admobAds.loadAds(
                    SDKBaseApplication.context() ?: context, adListener, FullScreenLayoutAdMobLoadCallback(this, context, adListener, screenName, callback, adsListener, viewContain, trackingScreen, fsNative, ikmWidgetAdView, config, adsDetail),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else if (adsDetail.adsNetwork == AdsName.AD_MANAGER.value) {
            adsListener.setAdsName(AdsName.AD_MANAGER.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_ADMANAGER_NORMAL)
            if (managerAds.hasLoadedAd()) {
                managerAds.showNativeAdsAdmob(context, viewContain, screenName, trackingScreen, fsNative, ikmWidgetAdView, adsDetail, adListener, NativeCustomLayoutTwoListener(screenName, config))
            } else {
                managerAds.loadAdsWithMediation(
                    SDKBaseApplication.context() ?: context, adListener, AdLayoutLoadCallback(this, context, adListener, screenName, callback, adsListener, viewContain, trackingScreen, fsNative, ikmWidgetAdView, config, adsDetail),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else if (adsDetail.adsNetwork == AdsName.AD_MAX.value) {
            if (!AdsConfigHolder.isMaxSdkInitialized()) {
                callback.onAdsLoadFail()
                return
            }
            adsListener.setAdsName(AdsName.AD_MAX.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_MAX_NORMAL)
            MaxNativeAds.setScreenName(screenName)
            if (maxAds.hasLoadedAd()) {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MAX show ready ad"
                )
                // The show result goes to a FullScreenCcAdViewUpdater bound to ikmWidgetAdView, not to a
                // caller-supplied listener.
                showNativeMaxCustom(context, viewContain, screenName, trackingScreen, fsNative, adListener, config, adsDetail, FullScreenCcAdViewUpdater(ikmWidgetAdView))
            } else {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MAX load and show ad"
                )
                val showNativeAdAction = RenderAdsAction(this, context, viewContain, screenName, trackingScreen, fsNative, adListener, config, adsDetail, layoutAd, ikmWidgetAdView)
                maxAds.loadNativeAd(
                    SDKBaseApplication.context() ?: context, adListener, WidgetAdListener(this, context, adListener, screenName, callback, adsListener, viewContain, trackingScreen, fsNative, ikmWidgetAdView, config, adsDetail, Ref.ObjectRef<(() -> Unit)?>().apply { element = showNativeAdAction }),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else {
            SdkLog.logDebugIfEnabled(
                "NativeAdsController_ showNativeAdsCustomLayout, no ad to show"
            )
            callback.onAdsLoadFail()
        }
    }

    /**
     * Parallel to showFullScreenCustomLayout with its own listener types:
     * NativeCustomLayoutAdListener for tracking, DelegatingAdsCallback as adapter and
     * FullScreenAdLoadListener holding the callback, widget and container. These are the types
     * loadBackupAdsTwo takes. Branch order, the MAX guard and the split between immediate show and
     * load callback are the same. A ready MAX ad sends its show result to a CcAdViewUpdater bound
     * to ikmWidgetAdView.
     */
    fun showNativeAdmobCustomLayout(
        context: Context,
        viewContain: ViewGroup,
        ikmNativeWidget: ViewGroup?,
        screenName: String,
        adsDetail: AdsDetail,
        trackingScreen: String, callback: CustomSDKAdsListenerAdapter,
        layoutAd: AdsLayoutType,
        fsNative: IkmWidgetAdLayout,
        ikmWidgetAdView: IkmWidgetAdView
    ) {
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ showNativeAdsCustomLayout, start show"
        )
        val adsListener = NativeCustomLayoutAdListener(trackingScreen, ActionAdsName.NATIVE, AdsName.AD_MOB.value, AdsScriptName.NATIVE_ADMOB_NORMAL)
        val adListener = DelegatingAdsCallback(adsListener)
        val containerView = FullScreenAdLoadListener(adsListener, callback, ikmNativeWidget, viewContain)

        if (adsDetail.adsNetwork == AdsName.AD_MOB.value) {
            SdkLog.logDebugIfEnabled(
                "NativeAdsController_ showNativeAdsCustomLayout, admob start"
            )
            adsListener.setAdsName(AdsName.AD_MOB.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_ADMOB_NORMAL)
            if (admobAds.hasLoadedAds()) {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAdsCustomLayout, admob start1"
                )
                admobAds.showNativeAdsFull(
                    context, viewContain, screenName, trackingScreen, fsNative, ikmWidgetAdView, adsDetail, adListener, NativeCustomLayoutListener(screenName, containerView)
                )
            } else {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAdsCustomLayout, admob start fail"
                )
                admobAds.loadAds(
                    SDKBaseApplication.context() ?: context,
                    adListener,
                    CustomLayoutAdMobLoadCallback(this, context, adListener, screenName, callback, adsListener, viewContain, trackingScreen, fsNative, ikmWidgetAdView, containerView, adsDetail),
                    adsDetail,
                    screenName,
                    trackingScreen
                )
            }
        } else if (adsDetail.adsNetwork == AdsName.AD_MANAGER.value) {
            adsListener.setAdsName(AdsName.AD_MANAGER.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_ADMANAGER_NORMAL)
            if (managerAds.hasLoadedAd()) {
                managerAds.showNativeAdsFull(context, viewContain, screenName, trackingScreen, fsNative, ikmWidgetAdView, adsDetail, adListener, NativeAdLogForwarder(screenName, containerView))
            } else {
                managerAds.loadAdsWithMediation(
                    SDKBaseApplication.context() ?: context, adListener, NativeFullScreenLoadCallback(this, context, adListener, screenName, callback, adsListener, viewContain, trackingScreen, fsNative, ikmWidgetAdView, containerView, adsDetail),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else if (adsDetail.adsNetwork == AdsName.AD_MAX.value) {
            if (!AdsConfigHolder.isMaxSdkInitialized()) {
                callback.onAdsLoadFail()
                return
            }
            adsListener.setAdsName(AdsName.AD_MAX.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_MAX_NORMAL)
            MaxNativeAds.setScreenName(screenName)
            if (maxAds.hasLoadedAd()) {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MAX show ready ad"
                )
                showNativeMaxCustom(context, viewContain, screenName, trackingScreen, fsNative, adListener, containerView, adsDetail, CcAdViewUpdater(ikmWidgetAdView))
            } else {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MAX load and show ad"
                )
                // The deferred action and ShowNativeAdListener both carry containerView and
                // ikmWidgetAdView, the same views the ready path renders into.
                val showNativeAdAction = ShowNativeAdsAction(this, context, viewContain, screenName, trackingScreen, fsNative, adListener, containerView, adsDetail, layoutAd, ikmWidgetAdView)
                maxAds.loadNativeAd(
                    SDKBaseApplication.context() ?: context,
                    adListener,
                    ShowNativeAdListener(this, context, adListener, screenName, callback, adsListener, viewContain, trackingScreen, fsNative, ikmWidgetAdView, containerView, adsDetail, Ref.ObjectRef<(() -> Unit)?>().apply { element = showNativeAdAction }),
                    adsDetail,
                    screenName,
                    trackingScreen
                )
            }
        } else {
            SdkLog.logDebugIfEnabled(
                "NativeAdsController_ showNativeAdsCustomLayout, no ad to show"
            )
            callback.onAdsLoadFail()
        }
    }

    /**
     * Custom AdMob show used when a cached ad exists.
     */
    fun showCustomNativeAdmob(
        context: Context,
        viewContain: ViewGroup,
        screenName: String,
        trackingScreen: String,
        isReloading: Boolean,
        layoutType: AdsLayoutType,
        adListener: AdsListener,
        nativeAdsCustomWithAdViewListener: AdLoadCallback,
        adsDetail: AdsDetail,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ rLod showCustomNativeAdMob s:$screenName, start load"
        )
        // Shown through admobAds.showCustomNativeAds with a ReloadingNativeAdListener that holds
        // this controller and all show arguments; the return value goes to newSDKCustomListener,
        // and loadCount is not changed.
        val callback = admobAds.showCustomNativeAds(
            context, viewContain, screenName, trackingScreen, layoutType, adsDetail, adListener,
            ReloadingNativeAdListener(screenName, nativeAdsCustomWithAdViewListener, adsDetail, viewContain, context, this, trackingScreen, layoutType, adListener, newSDKCustomListener)
        )
        newSDKCustomListener.invoke(callback)
    }

    /**
     * AD_MANAGER counterpart for the custom layouts, reached from showCustomNativeAds when
     * managerAds has an ad ready. It shows through showCustomNativeAds with
     * CustomGamNativeAdReloadListener and forwards the return value to newSDKCustomListener.
     */
    fun showCustomNativeGam(
        context: Context,
        viewContain: ViewGroup,
        screenName: String,
        trackingScreen: String,
        isReloading: Boolean,
        layoutType: AdsLayoutType,
        adListener: NativeAdClickListener,
        nativeAdsCustomWithAdViewListener: NativeAdVisibilityListener,
        adsDetail: AdsDetail,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ rLod showCustomNativeGAM s:$screenName, start load"
        )
        val callback = managerAds.showCustomNativeAds(
            context, viewContain, screenName, trackingScreen, layoutType, adsDetail, adListener,
            CustomGamNativeAdReloadListener(screenName, nativeAdsCustomWithAdViewListener, adsDetail, viewContain, context, this, trackingScreen, layoutType, adListener, newSDKCustomListener)
        )
        newSDKCustomListener.invoke(callback)
    }

    /**
     * Shows an ad already attached to ikmWidgetAdView rather than loading one. Each network branch
     * needs ikmWidgetAdView.adObject to be non-null and otherwise reports onAdsLoadFail to the
     * caller's listener; no manager readiness is checked. The caller's listener is wrapped twice:
     * as the target in CustomNativeAdViewListener together with adContainer, and in
     * NativeClickListener as config.
     */
    fun showNativeCustomLayoutWithAdView(
        context: Context,
        viewContain: ViewGroup,
        adContainer: ViewGroup?,
        adsDetail: AdsDetail,
        screenName: String,
        trackingScreen: String,
        nativeAdsCustomWithAdViewListener: CustomSDKAdsListenerAdapter,
        ikmNativeWidget: IkmWidgetAdLayout,
        ikmWidgetAdView: IkmNativeAdView,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ showNativeAdsCustomLayoutWithAdView, start show"
        )
        val adsListener = CustomNativeAdViewListener(trackingScreen, nativeAdsCustomWithAdViewListener, adContainer, ActionAdsName.NATIVE, AdsName.AD_MOB.value, AdsScriptName.NATIVE_ADMOB_NORMAL)
        val adListener = NativeAdsForwardingListener(adsListener)
        val config = NativeClickListener(adsListener, nativeAdsCustomWithAdViewListener)
        if (adsDetail.adsNetwork == AdsName.AD_MOB.value) {
            adsListener.setAdsName(AdsName.AD_MOB.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_ADMOB_NORMAL)
            // Only this AD_MOB path passes a reload listener and forwards the show result to
            // newSDKCustomListener. The AD_MANAGER and AD_MAX paths below call their managers
            // without one and do not invoke newSDKCustomListener.
            if (ikmWidgetAdView.adObject != null) {
                val callback = admobAds.showAdsFromView(
                    context, viewContain, screenName, adsDetail, ikmNativeWidget, config, AdMobAdViewNativeAdReloadListener(adListener, adsDetail, viewContain, context, trackingScreen, this, screenName, ikmNativeWidget, config, ikmWidgetAdView, newSDKCustomListener), ikmWidgetAdView, false
                )
                newSDKCustomListener.invoke(callback)
            } else {
                nativeAdsCustomWithAdViewListener.onAdsLoadFail()
            }
        } else if (adsDetail.adsNetwork == AdsName.AD_MANAGER.value) {
            adsListener.setAdsName(AdsName.AD_MANAGER.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_ADMANAGER_NORMAL)
            if (ikmWidgetAdView.adObject != null) {
                managerAds.showAdsFromView(
                    context, viewContain, screenName, adsDetail, ikmNativeWidget, config,
                    adListener, ikmWidgetAdView, false
                )
            } else {
                nativeAdsCustomWithAdViewListener.onAdsLoadFail()
            }
        } else if (adsDetail.adsNetwork == AdsName.AD_MAX.value) {
            // The MAX guard reports to the caller's listener directly, since this method receives
            // no separate callback adapter.
            if (!AdsConfigHolder.isMaxSdkInitialized()) {
                nativeAdsCustomWithAdViewListener.onAdsLoadFail()
                return
            }
            adsListener.setAdsName(AdsName.AD_MAX.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_MAX_NORMAL)
            if (ikmWidgetAdView.adObject != null) {
                maxAds.showCustomNativeAdWithAdView(
                    context, viewContain, screenName, adsDetail, ikmNativeWidget, config,
                    adListener, ikmWidgetAdView, false
                )
            } else {
                nativeAdsCustomWithAdViewListener.onAdsLoadFail()
            }
        } else {
            SdkLog.logDebugIfEnabled(
                "NativeAdsController_ showNativeAdsCustomLayoutWithAdView, no ad to show"
            )
            nativeAdsCustomWithAdViewListener.onAdsLoadFail()
        }
    }

    /**
     * Widget-layout show driven by a caller listener. reloaded marks the tracking listener.
     * adListener and config both wrap the caller's listener, and config also holds the optional
     * ikmNativeWidget. Ready ads go to showNativeAdmobCustom, showNativeGamCustom or
     * showNativeMaxCustom with adLayout as the widget; otherwise a boxed deferred action is handed
     * to the load callback. layoutType is used only by those deferred actions and load listeners.
     */
    fun showNativeCustomLayout(
        context: Context,
        viewContain: ViewGroup,
        ikmNativeWidget: ViewGroup?,
        screenName: String,
        adsDetail: AdsDetail,
        trackingScreen: String,
        nativeAdsCustomWithAdViewListener: CustomSDKAdsListenerAdapter,
        layoutType: AdsLayoutType,
        adLayout: IkmWidgetAdLayout,
        reloaded: Boolean = false,
        newSDKCustomListener: (Any?) -> Unit
    ) {
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ showNativeAdsCustomLayout, start show"
        )
        val adsListener = NativeCustomLayoutCallback(trackingScreen, ActionAdsName.NATIVE, AdsName.AD_MOB.value, AdsScriptName.NATIVE_ADMOB_NORMAL)
        adsListener.setReloaded(reloaded)
        val adListener = NativeAdsClickListener(adsListener, nativeAdsCustomWithAdViewListener)
        val config = BannerAdsListener(adsListener, nativeAdsCustomWithAdViewListener, ikmNativeWidget)
        if (adsDetail.adsNetwork == AdsName.AD_MOB.value) {
            SdkLog.logDebugIfEnabled(
                "NativeAdsController_ showNativeAdsCustomLayout, admob start"
            )
            adsListener.setAdsName(AdsName.AD_MOB.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_ADMOB_NORMAL)
            if (admobAds.hasLoadedAds()) {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAdsCustomLayout, admob start1"
                )
                showNativeAdmobCustom(context, viewContain, screenName, trackingScreen, adLayout, adListener, config, adsDetail, newSDKCustomListener)
            } else {
                val showNativeAdAction = NativeAdShowAction(this, context, viewContain, screenName, trackingScreen, adLayout, adListener, config, adsDetail, layoutType, newSDKCustomListener)
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAdsCustomLayout, admob start fail"
                )
                admobAds.loadAds(
                    SDKBaseApplication.context() ?: context, adListener, BackupNativeAdListener(this, context, adListener, screenName, nativeAdsCustomWithAdViewListener, adsListener, viewContain, trackingScreen, adLayout, config, adsDetail, layoutType, newSDKCustomListener, Ref.ObjectRef<(() -> Unit)?>().apply { element = showNativeAdAction }),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else if (adsDetail.adsNetwork == AdsName.AD_MANAGER.value) {
            adsListener.setAdsName(AdsName.AD_MANAGER.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_ADMANAGER_NORMAL)
            if (managerAds.hasLoadedAd()) {
                showNativeGamCustom(context, viewContain, screenName, trackingScreen, adLayout, adListener, config, adsDetail, newSDKCustomListener)
            } else {
                //load ad new
                val showNativeAdAction = ShowWidgetAdTask(this, context, viewContain, screenName, trackingScreen, adLayout, adListener, config, adsDetail, layoutType, newSDKCustomListener)
                // This AD_MANAGER load callback receives only the caller's listener and the boxed
                // action. The AD_MOB and AD_MAX callbacks in this method also receive this
                // controller, the tracking listener and every show argument.
                managerAds.loadAdsWithMediation(
                    SDKBaseApplication.context() ?: context, adListener, AdapterLoadListener(nativeAdsCustomWithAdViewListener, Ref.ObjectRef<(() -> Unit)?>().apply { element = showNativeAdAction }),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else if (adsDetail.adsNetwork == AdsName.AD_MAX.value) {
            if (!AdsConfigHolder.isMaxSdkInitialized()) {
                nativeAdsCustomWithAdViewListener.onAdsLoadFail()
                return
            }
            adsListener.setAdsName(AdsName.AD_MAX.value)
            adsListener.setScriptName(AdsScriptName.NATIVE_MAX_NORMAL)
            MaxNativeAds.setScreenName(screenName)
            if (maxAds.hasLoadedAd()) {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MAX show ready ad"
                )
                showNativeMaxCustom(context, viewContain, screenName, trackingScreen, adLayout, adListener, config, adsDetail, newSDKCustomListener)
            } else {
                SdkLog.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:$screenName,AD_MAX load and show ad"
                )
                val showNativeAdAction = LoadAdLambda(this, context, viewContain, screenName, trackingScreen, adLayout, adListener, config, adsDetail, layoutType, newSDKCustomListener)
                maxAds.loadNativeAd(
                    SDKBaseApplication.context() ?: context, adListener, NativeBackupLoadListener(this, context, adListener, screenName, nativeAdsCustomWithAdViewListener, adsListener, viewContain, trackingScreen, adLayout, config, adsDetail, layoutType, newSDKCustomListener, Ref.ObjectRef<(() -> Unit)?>().apply { element = showNativeAdAction }),
                    adsDetail, screenName, trackingScreen
                )
            }
        } else {
            SdkLog.logDebugIfEnabled(
                "NativeAdsController_ showNativeAdsCustomLayout, no ad to show"
            )
            nativeAdsCustomWithAdViewListener.onAdsLoadFail()
        }
    }
}
