/*
 * Keeps up to five rewarded ad sources: AdMob, Ad Manager, a lazily built Max manager, an AdMob
 * backup and an AdMob default. showRewardedAds shows the first ready source in a fixed priority.
 * loadRewardedAdsList picks the in-app entry from a config list and sends it to a network-specific
 * loader. It then also starts the default load and registers two mediation callbacks.
 * loadRewardedAd loads the controller's other reward unit as a backup; outcomes of backup-flagged
 * loads go to backupCallback, and all other outcomes go to reporter. Each network load hands this
 * manager to a callback object built with the unit, script and start time.
 */
package com.google.sdk_bmik

import android.annotation.SuppressLint
import android.app.Activity
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CustomSDKRewardedAdsListener
import com.meltato.android.sdk.listener.IkmLoadRewardAdListener
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.RewardedAdsDetails
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.ScreenAds
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import java.lang.ref.WeakReference

class RewardedManager(adsLoadListener: AdsEventListener) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: RewardedManager? = null
    }

    /**
     * Receives load and show outcomes for non-backup requests, as screen, network name and
     * tracking screen.
     */
    internal val reporter: AdsEventListener = adsLoadListener

    /**
     * Shown first when set; showRewardedAds sets it back to null after calling show.
     */
    internal var admobAd: RewardedAd? = null
    internal var adManagerAd: RewardedAd? = null
    /**
     * Built on first access, which can happen from isAdReady, showRewardedAds or
     * showMaxRewardedAd.
     */
    private val maxRewardedManager: MaxRewardedManager? by lazy {
        MaxRewardedManager()
    }

    /**
     * Fourth in show priority; loadAdmobBackupAd does nothing while it is set, so at most one is
     * held.
     */
    internal var admobBackupAd: RewardedAd? = null
    /**
     * Replaced on every showRewardedAds call; reward callbacks read it when they fire, so they
     * reach the most recent listener.
     */
    internal var showListener: CustomSDKRewardedAdsListener? = null
    /**
     * Written by showRewardedAds; loadRewardedAd reports with this field rather than its
     * parameter, and paid-mediation tracking reads it when its callback runs.
     */
    internal var trackingScreen = ""

    /**
     * Lowest show priority; loadAdmobDefaultAd skips loading while it is set.
     */
    internal var admobDefaultAd: RewardedAd? = null
    /**
     * Null until loadRewardedAd first runs, so backup-flagged outcomes before then are dropped by
     * the safe calls.
     */
    internal var backupCallback: RewardAdsEventAdapter? = null

    /**
     * Shows at most one ad, then asks the controller for a fresh in-app load, unless the context
     * or show-permission check failed first.
     */
    fun showRewardedAds(
        activity: Activity,
        screen: String,
        trackingScreen: String,
        adsListener: CustomSDKRewardedAdsListener
    ) {
        this.trackingScreen = trackingScreen
        showListener = adsListener

        val ctx = WeakReference(activity).get()
        AdsLogger.logDebugIfEnabled("RewardedManagershowRewardedAds start show ")

        if (ctx == null) {
            AdsLogger.logDebugIfEnabled("RewardedManagershowRewardedAds context fail")
            reporter.onAdShowFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            showListener?.onAdsShowFail(SDKErrorCode.CONTEXT_NOT_VALID.code)
            return
        }
        // When showing is not allowed, this reports NOT_VALID_ADS_TO_SHOW and returns before the
        // reload at the end is triggered.
        if (!IkmSdkUtils.checkHasShowAds()) {
            AdsLogger.logDebugIfEnabled("RewardedManagershowRewardedAds can not valid show")
            reporter.onAdShowFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            showListener?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
            return
        }
        // The pre-show event is tracked before it is known whether any source is ready.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.PRE_SHOW,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            "unknown",
            "",
            null
        )
        AdsLogger.logDebugIfEnabled("RewardedManagershowRewardedAds start check")
        // Keep this order in sync with isAdReady. Held fields are cleared after show so the same
        // RewardedAd is not shown twice.
        if (admobAd != null) {
            // The reward lambda reads showListener when the reward arrives, not when show is
            // called.
            admobAd?.show(ctx) {
                showListener?.onAdsRewarded()
            }
            admobAd = null
        } else if (adManagerAd != null) {
            adManagerAd?.show(ctx) {
                showListener?.onAdsRewarded()
            }
            adManagerAd = null
        } else if (maxRewardedManager?.isAdReady() == true) {
            maxRewardedManager?.rewardedAd?.showAd()
        } else if (admobBackupAd != null) {
            admobBackupAd?.show(ctx) {
                showListener?.onAdsRewarded()
            }
            admobBackupAd = null
        } else if (admobDefaultAd !=null){
            admobDefaultAd?.show(ctx) {
                showListener?.onAdsRewarded()
            }
            admobDefaultAd = null
        } else {
            // No source is ready: the listener and the reporter both get a failure, and the reload
            // below still runs.
            AdsLogger.logDebugIfEnabled("RewardedManagershowRewardedAds not ready an ads")
            showListener?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
            reporter.onAdShowFailed(screen, AdsName.AD_MOB.value, trackingScreen)
        }
        // Runs after a successful show and after the not-ready failure, so a spent or missing ad
        // leads to a new load.
        SDKBaseController.getInstance().loadRewardedAds(activity, "inapp")
    }

    /**
     * Loads the mediation backup AdMob unit into admobBackupAd; with no context it only logs and
     * reports nothing.
     */
    fun loadAdmobBackupAd(screenName: String, unit: String, script: AdsScriptName) {
        val context = WeakReference(SDKBaseApplication.context()).get() ?: run {
            AdsLogger.logDebugIfEnabled("RewardedManager ${SDKErrorCode.CONTEXT_NOT_VALID}")
            return
        }
        // An ad already held makes this a silent no-op, and no loaded event is sent.
        if (admobBackupAd != null) return

        // The last path segment is used only for logging, e.g. "x/y/z" gives "z", and a unit with
        // no slash is logged whole.
        val des = runCatching {
            unit.split("/").last()
        }.getOrElse { "" }

        AdsLogger.logDebugIfEnabled("RewardedManager admob mediation start load:$des")
        // The start time and unit go to the callback together with the script and screen name.
        val timeStart = System.currentTimeMillis()
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            unit,
            adRequest,
            RewardedAdmobLoadCallback(
                this,
                script,
                timeStart,
                unit,
                screenName
            )
        )
    }

    /**
     * Checks run in order: context, already-ready (reported as loaded with no new request), in-app
     * entry present, then load permission. A ready ad therefore short-circuits even when loading
     * is not allowed.
     */
    fun loadRewardedAdsList(
        activity: Activity,
        screen: String,
        rewardedAdsList: ArrayList<RewardedAdsDetails>,
        trackingScreen: String,
        listener: IkmLoadRewardAdListener?
    ) {
        val ctx = WeakReference(activity).get()
        if (ctx == null) {
            AdsLogger.logDebugIfEnabled("RewardedManager ${SDKErrorCode.CONTEXT_NOT_VALID}")
            listener?.onAdsLoadFail(SDKErrorCode.CONTEXT_NOT_VALID.code)
            reporter.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }
        if (isAdReady()) {
            listener?.onAdsLoaded()
            reporter.onAdLoaded(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }
        // Takes the first entry whose screenName equals IN_APP; any exception during the search is
        // treated as no match.
        val rewardedAdsDetails = try {
            rewardedAdsList.find { it.screenName == ScreenAds.IN_APP.value }
        } catch (e: Exception) {
            null
        }

        // An empty list and a list with no in-app entry both fail with NOT_VALID_ADS_TO_SHOW.
        if (rewardedAdsList.isEmpty() || rewardedAdsDetails == null) {
            listener?.onAdsLoadFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
            AdsLogger.logDebugIfEnabled("RewardedManager ${SDKErrorCode.NOT_VALID_ADS_TO_SHOW}")
            reporter.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }
        // When loading is not allowed, the failure is reported with the USER_PREMIUM code.
        if (!IkmSdkUtils.checkHasLoadAds()) {
            listener?.onAdsLoadFail(SDKErrorCode.USER_PREMIUM.code)
            AdsLogger.logDebugIfEnabled("RewardedManager ${SDKErrorCode.USER_PREMIUM}")
            reporter.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }
        val otherAdsName = rewardedAdsDetails.adsName
        AdsLogger.logDebugIfEnabled("RewardedManager otherAdsName = $otherAdsName")

        // AdMob and Ad Manager entries load only when adsType is REWARD_INTERSTITIAL_AD or
        // REWARD_AD; any other type starts nothing and reports nothing here. Only the AdMob branch
        // passes the caller's listener on.
        when (otherAdsName) {
            AdsName.AD_MOB.value -> {
                if (rewardedAdsDetails.adsType == AdsType.REWARD_INTERSTITIAL_AD.value || rewardedAdsDetails.adsType == AdsType.REWARD_AD.value)
                    loadAdmobRewardedAd(
                        screen,
                        rewardedAdsDetails.idAds,
                        false,
                        trackingScreen,
                        AdsScriptName.REWARDED_ADMOB_NORMAL,
                        listener
                    )
            }

            AdsName.AD_MANAGER.value -> {
                if (rewardedAdsDetails.adsType == AdsType.REWARD_INTERSTITIAL_AD.value || rewardedAdsDetails.adsType == AdsType.REWARD_AD.value)
                    loadAdManagerRewardedAd(
                        screen,
                        rewardedAdsDetails.idAds,
                        false,
                        trackingScreen,
                        AdsScriptName.REWARDED_ADMANAGER_NORMAL
                    )
            }

            AdsName.AD_MAX.value -> {
                // For Max, the named method loads, or reports loaded if the Max ad is already
                // ready.
                showMaxRewardedAd(ctx, screen, rewardedAdsDetails.idAds, trackingScreen)
            }

            else -> {
                // An unrecognised network falls back to the backup path with no listener.
                loadRewardedAd(screen, trackingScreen, null)
            }
        }
        // Whatever branch ran above, a non-blank other-reward unit is also loaded as the default
        // AdMob ad under the IN_APP screen.
        val otherReward = SDKBaseController.getInstance().getOtherReward()
        if (otherReward.adUnitId(otherReward.adsNetwork).isNotBlank()) {
            val defaultReward = SDKBaseController.getInstance().getOtherReward()
            loadAdmobDefaultAd(
                ScreenAds.IN_APP.value, defaultReward.adUnitId(defaultReward.adsNetwork),
                AdsScriptName.REWARDED_ADMOB_DEFAULT
            )
        }

        // The stored mediation config's reward unit is loaded as the mediation backup.
        SDKBaseController.getInstance().getMediationDto(RewardMediationTracker(this))
        // This second callback only tracks paid mediation for reward ads; the screen is read from
        // trackingScreen when the callback fires.
        SDKBaseController.getInstance().getMediationDto(object : IActionMediation {
            override fun action(
                adType: String,
                networkName: String,
                mediationName: String,
                idAds: String
            ) {
                if (adType == AdsType.REWARD_AD.value) {
                    AdsLogger.logDebugIfEnabled("trackingMediation RewardedManager = $adType -- $mediationName")
                    SDKTrackingController.trackingPaidMediationAds(
                        adNetwork = networkName,
                        adsType = adType,
                        adsName = mediationName,
                        screenName = this@RewardedManager.trackingScreen,
                        adIndex = idAds
                    )
                }
            }
        })
    }

    /**
     * Loads the controller's other reward unit as a backup. Failures before dispatch use
     * LOAD_ADS_NOT_VALID for a blank network or unit and USER_PREMIUM when loading is not allowed.
     * Every report uses the trackingScreen field rather than the parameter.
     */
    fun loadRewardedAd(
        screen: String,
        trackingScreen: String,
        listener: IkmLoadRewardAdListener?
    ) {
        val context = WeakReference(SDKBaseApplication.context()).get()
        if (context == null) {
            AdsLogger.logDebugIfEnabled("RewardedManager ${SDKErrorCode.CONTEXT_NOT_VALID}")
            reporter.onAdFailed(screen, AdsName.AD_MOB.value, this.trackingScreen)
            listener?.onAdsLoadFail(SDKErrorCode.CONTEXT_NOT_VALID.code)
            return
        }
        if (isAdReady()) {
            listener?.onAdsLoaded()
            reporter.onAdLoaded(screen, AdsName.AD_MOB.value, this.trackingScreen)
            return
        }
        val data = SDKBaseController.getInstance().getOtherReward()
        if (data.adsNetwork.isBlank() || data.adUnitId(data.adsNetwork).isBlank()) {
            val error = SDKErrorCode.LOAD_ADS_NOT_VALID
            AdsLogger.logDebugIfEnabled("RewardedManager $error")
            listener?.onAdsLoadFail(error.code)
            reporter.onAdFailed(screen, AdsName.AD_MOB.value, this.trackingScreen)
            return
        }
        if (!IkmSdkUtils.checkHasLoadAds()) {
            val error = SDKErrorCode.USER_PREMIUM
            AdsLogger.logDebugIfEnabled("RewardedManager $error")
            listener?.onAdsLoadFail(error.code)
            reporter.onAdFailed(screen, AdsName.AD_MOB.value, this.trackingScreen)
            return
        } else {
            // Replaced before dispatch, so backup-flagged outcomes of this load reach an adapter
            // holding this screen and listener; the loaders themselves get no listener.
            backupCallback = RewardAdsEventAdapter(this, screen, listener)
            when (data.adsNetwork) {
                AdsName.AD_MOB.value -> {
                    // The screen name doubles as the tracking screen for backup loads.
                    loadAdmobRewardedAd(
                        screen,
                        data.adUnitId(AdsName.AD_MOB.value),
                        true,
                        screen,
                        AdsScriptName.REWARDED_ADMOB_BACKUP,
                        null
                    )
                }

                AdsName.AD_MANAGER.value -> {
                    loadAdManagerRewardedAd(
                        screen,
                        data.adUnitId(AdsName.AD_MANAGER.value),
                        true,
                        screen,
                        AdsScriptName.REWARDED_ADMANAGER_BACKUP
                    )
                }

                else -> {
                    // An unknown network reports failure to reporter only; the listener passed in
                    // is never called on this path.
                    AdsLogger.logDebugIfEnabled("RewardedManager ${SDKErrorCode.LOAD_ADS_NAME_NULL}")
                    reporter.onAdFailed(screen, AdsName.AD_MOB.value, this.trackingScreen)
                }
            }
        }
    }

    /**
     * isBackup chooses whether outcomes go to backupCallback or reporter; the listener, if given,
     * is told in both cases.
     */
    fun loadAdmobRewardedAd(
        screenName: String,
        unit: String,
        isBackup: Boolean,
        trackingScreen: String,
        script: AdsScriptName,
        listener: IkmLoadRewardAdListener?
    ) {
        val context = WeakReference(SDKBaseApplication.context()).get() ?: run {
            if (isBackup) backupCallback?.onAdFailed(
                screenName, AdsName.AD_MOB.value, trackingScreen
            )
            else {
                reporter.onAdFailed(screenName, AdsName.AD_MOB.value, trackingScreen)
            }
            val error = SDKErrorCode.CONTEXT_NOT_VALID
            AdsLogger.logDebugIfEnabled("RewardedManager $error")
            listener?.onAdsLoadFail(error.code)
            return
        }
        // Only admobAd is checked, so a held normal AdMob ad also counts as a successful backup
        // load.
        if (admobAd != null) {
            if (isBackup) backupCallback?.onAdLoaded(
                screenName, AdsName.AD_MOB.value, trackingScreen
            )
            else {
                reporter.onAdLoaded(screenName, AdsName.AD_MOB.value, trackingScreen)
            }
            listener?.onAdsLoaded()
            return
        }

        val des = runCatching {
            unit.split("/").last()
        }.getOrElse { "" }
        AdsLogger.logDebugIfEnabled("RewardedManager admob normal start load:$des")
        val adRequest = AdRequest.Builder().build()
        val timeStart = System.currentTimeMillis()
        // The callback receives the backup flag and listener, so it can route its result the same
        // way.
        RewardedAd.load(
            context, unit, adRequest,
            AdMobRewardedLoadCallback(
                this,
                isBackup,
                screenName,
                trackingScreen,
                listener,
                script,
                timeStart,
                unit
            )
        )
    }


    /**
     * Same routing as the AdMob loader, but there is no listener parameter, so callers on this
     * path get no listener events.
     */
    fun loadAdManagerRewardedAd(
        screenName: String,
        unit: String,
        isBackup: Boolean,
        trackingScreen: String,
        script: AdsScriptName
    ) {
        val context = WeakReference(SDKBaseApplication.context()).get() ?: run {
            if (isBackup) backupCallback?.onAdFailed(
                screenName, AdsName.AD_MANAGER.value, trackingScreen
            )
            else {
                reporter.onAdFailed(screenName, AdsName.AD_MANAGER.value, trackingScreen)
            }
            AdsLogger.logDebugIfEnabled("RewardedManager ${SDKErrorCode.CONTEXT_NOT_VALID}")
            return
        }
        // An ad already held counts as loaded, and no new request is made.
        if (adManagerAd != null) {
            if (isBackup) backupCallback?.onAdLoaded(
                screenName, AdsName.AD_MANAGER.value, trackingScreen
            )
            else {
                reporter.onAdLoaded(screenName, AdsName.AD_MANAGER.value, trackingScreen)
            }
            return
        }
        // Ad Manager units are requested with an AdManagerAdRequest rather than a plain AdRequest.
        val adRequest = AdManagerAdRequest.Builder().build()
        val timeStart = System.currentTimeMillis()
        RewardedAd.load(
            context, unit, adRequest,
            RewardedLoadCallback(
                this, isBackup, screenName, trackingScreen,
                script,
                timeStart,
                unit
            )
        )
    }

    /**
     * Any one of the five sources makes this true; the order matches showRewardedAds, and the
     * first call builds the Max manager.
     */
    fun isAdReady(): Boolean {
        return admobAd != null || adManagerAd != null || maxRewardedManager?.isAdReady() == true || admobBackupAd != null || admobDefaultAd != null
    }

    /**
     * Despite its name this only loads: it reports loaded if the Max ad is ready, and otherwise
     * starts a Max load.
     */
    fun showMaxRewardedAd(
        context: Activity, screenName: String, unit: String, trackingScreen: String
    ) {
        val ctx = WeakReference(context).get() ?: run {
            AdsLogger.logDebugIfEnabled("RewardedManager ${SDKErrorCode.CONTEXT_NOT_VALID}")
            reporter.onAdFailed(
                screenName, AdsName.AD_MAX.value, trackingScreen
            )
            return
        }
        if (maxRewardedManager?.isAdReady() == true) {
            reporter.onAdLoaded(
                screenName, AdsName.AD_MAX.value, trackingScreen
            )
            return
        }
        // The unit is trimmed first, e.g. " abc " becomes "abc", and results come back through
        // RewardedAdsCallback bound to this manager.
        maxRewardedManager?.loadRewardedAd(
            ctx,
            screenName,
            unit.trim(),
            trackingScreen,
            RewardedAdsCallback(this)
        )
    }

    /**
     * Loads the default AdMob unit into the lowest-priority slot through
     * RewardedBackupLoadCallback; a missing context or an ad already held returns with only a log
     * or nothing.
     */
    fun loadAdmobDefaultAd(screenName: String, unit: String, script: AdsScriptName) {
        val context = WeakReference(SDKBaseApplication.context()).get() ?: run {
            AdsLogger.logDebugIfEnabled("RewardedManager ${SDKErrorCode.CONTEXT_NOT_VALID}")
            return
        }
        if (admobDefaultAd != null) return

        val des = runCatching {
            unit.split("/").last()
        }.getOrElse { "" }

        AdsLogger.logDebugIfEnabled("RewardedManager admob default start load:$des")
        val timeStart = System.currentTimeMillis()
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            unit,
            adRequest,
            RewardedBackupLoadCallback(
                this,
                script,
                timeStart,
                unit,
                screenName
            )
        )
    }
}
