/*
 * Sends analytics events to Firebase Analytics and, for ad clicks, impressions and revenue, to
 * Adjust. Each method builds a Bundle of parameters, usually stamped with a connectivity flag from
 * IkmSdkUtils. It then hands the Bundle to logFirebaseEvent, which resolves a context and logs the
 * event. Adjust calls go through trackAdjustEvent, trackAdjustRevenue or Adjust.trackEvent
 * directly. Every step is wrapped in try/catch or runCatching, so a failure is logged or dropped
 * instead of reaching the caller. The only persisted state is a running ad revenue total in
 * micros, kept in SdkPreferences under threshold_rev_ad.
 */
package com.google.sdk_bmik

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.SdkRemoteConfigDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.model.dto.TrackingEventName
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import java.util.concurrent.TimeUnit

internal object AnalyticsTracker {
    /**
     * Shared sink for every Firebase event here. When context is null it falls back to
     * SDKBaseApplication.context(). If both are null the event is silently skipped, and any
     * exception is reduced to a debug log with its stack trace.
     */
    internal fun logFirebaseEvent(context: Context?, eventName: String, params: Bundle) {
        runCatching {
            val appContext = context ?: SDKBaseApplication.context()
            val firebaseAnalytics = appContext?.let { FirebaseAnalytics.getInstance(it) }
            firebaseAnalytics?.logEvent(eventName, params)
        }.onFailure {
            AdsLogger.logDebug("CoreTracking, ex:${it.stackTraceToString()}")
        }
    }

    /**
     * Records the billing state string passed in under the user_detail key of a user_billing
     * event.
     */
    internal fun logUserBilling(context: Context?, isBilling: String) {
        try {
            AdsLogger.logDebugIfEnabled("logIgnoreUserBilling: $isBilling")
            val bundle = Bundle()
            bundle.putString("user_detail", isBilling)
            logFirebaseEvent(context, "user_billing", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun logScreenOpen(context: Context?, screenName: String) {
        try {
            AdsLogger.logDebugIfEnabled("logScreen: $screenName")
            val bundle = Bundle()
            bundle.putString("screen", screenName)
            logFirebaseEvent(context, "open_screen", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The event name is free text here, unlike trackAllApp, which takes a TrackingEventName.
     */
    internal fun trackAllAppWithNetwork(context: Context?,
                                        eventName: String,
                                        vararg param: Pair<String, String?>
    ) {
        try {
            // The network flag is the string "_yes" or "_no". Some other methods send a boolean
            // under the same key.
            val statusNetwork = "_${if (IkmSdkUtils.isConnectionAvailable()) "yes" else "no"}"
            val bundle = Bundle()
            bundle.putString("status_internet", statusNetwork)
            // Caller pairs are written after status_internet, so a pair with that key overrides
            // the flag. A null value is stored as "unknown".
            for (p in param) {
                bundle.putString(p.first, p.second ?: "unknown")
            }
            logFirebaseEvent(context, eventName, bundle)
            AdsLogger.logDebugIfEnabled("trackingAllApp: $bundle")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The screen argument becomes the Firebase event name. status_internet is stored as a boolean
     * rather than the "_yes"/"_no" string.
     */
    internal fun logScreenEvent(context: Context?, functionName: String, screen: String, from: String) {
        try {
            AdsLogger.logDebugIfEnabled("logEventScreen: $functionName")
            val isNetworkAvailable = IkmSdkUtils.isConnectionAvailable()
            val bundle = Bundle()
            bundle.putBoolean("status_internet", isNetworkAvailable)
            bundle.putString("function_name", functionName)
            bundle.putString("from", from)
            logFirebaseEvent(context, screen, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun logScreenAction(context: Context?, functionName: String, screen: String, detail: String, status: String?) {
        try {
            AdsLogger.logDebugIfEnabled("logScreenAction: $functionName")
            val isNetworkAvailable = IkmSdkUtils.isConnectionAvailable()
            val bundle = Bundle()
            bundle.putBoolean("status_internet", isNetworkAvailable)
            // Joins the two names with "@", so "save" with detail "ok" is sent as "save@ok".
            bundle.putString("function_name", "$functionName@$detail")
            bundle.putString("status", status)
            bundle.putLong("time_millis", System.currentTimeMillis())
            logFirebaseEvent(context, screen, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same open_screen event as logScreenOpen, plus a boolean network flag and the current
     * wall-clock time in milliseconds.
     */
    internal fun logScreenWithTime(context: Context?, screenName: String) {
        try {
            AdsLogger.logDebugIfEnabled("logScreen: $screenName")
            val isNetworkAvailable = IkmSdkUtils.isConnectionAvailable()
            val bundle = Bundle()
            bundle.putBoolean("status_internet", isNetworkAvailable)
            bundle.putLong("time_millis", System.currentTimeMillis())
            bundle.putString("screen", screenName)
            logFirebaseEvent(context, "open_screen", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun trackFlowStart(context: Context?, vararg param: Pair<String, String?>) {
        try {
            val bundle = Bundle()
            for (p in param) {
                bundle.putString(p.first, p.second ?: "unknown")
            }
            // Unlike trackAllAppWithNetwork, the flag is written after the caller pairs, so it
            // always wins over a caller key named status_internet.
            val statusNetwork = "_${if (IkmSdkUtils.isConnectionAvailable()) "yes" else "no"}"
            bundle.putString("status_internet", statusNetwork)
            logFirebaseEvent(context, TrackingEventName.FLOW_START.value, bundle)
            AdsLogger.logDebugIfEnabled("trackingFlowApp: $bundle")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun trackFlowInApp(context: Context?, vararg param: Pair<String, String?>) {
        try {
            val bundle = Bundle()
            for (p in param) {
                bundle.putString(p.first, p.second ?: "unknown")
            }
            val statusNetwork = "_${if (IkmSdkUtils.isConnectionAvailable()) "yes" else "no"}"
            bundle.putString("status_internet", statusNetwork)
            logFirebaseEvent(context, TrackingEventName.FLOW_IN_APP.value, bundle)
            AdsLogger.logDebugIfEnabled("trackingFlowApp: $bundle")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Identical to trackAllAppWithNetwork except that the event name comes from the
     * TrackingEventName value.
     */
    internal fun trackAllApp(context: Context?, eventName: TrackingEventName, vararg param: Pair<String, String?>) {
        try {
            val statusNetwork = "_${if (IkmSdkUtils.isConnectionAvailable()) "yes" else "no"}"
            val bundle = Bundle()
            bundle.putString("status_internet", statusNetwork)
            for (p in param) {
                bundle.putString(p.first, p.second ?: "unknown")
            }
            logFirebaseEvent(context, eventName.value, bundle)
            AdsLogger.logDebugIfEnabled("trackingAllApp: $bundle")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports how many whole days have passed since the app was first installed, grouped into
     * coarse buckets.
     */
    internal fun logRetention(context: Context?) {
        try {
            val bundle = Bundle()
            val ctx = context
            var retentionDay = 0L
            try {
                val packageManager: PackageManager? = ctx?.packageManager
                val info = if (ctx != null) packageManager?.getPackageInfo(ctx.packageName, 0) else null
                // Without package info the install time defaults to now, giving a difference of
                // zero. Any exception in this block likewise leaves retentionDay at 0, so the
                // event still goes out as day 0.
                val installTime = info?.firstInstallTime ?: System.currentTimeMillis()
                val currentDate = System.currentTimeMillis()
                val diff = currentDate - installTime
                // toDays truncates, so 47 hours after install counts as day 1.
                retentionDay = TimeUnit.MILLISECONDS.toDays(diff)
            } catch (_: Exception) {
            }
            // Days 0 to 7 and 30 or more keep their exact label, for example 3 becomes "d3" and 45
            // becomes "d45". Days 8 to 13 and 14 to 29 each collapse into one shared label.
            var retentionValue = "d$retentionDay"
            if (retentionDay in 8L..13L) {
                retentionValue = "d\$8+"
            } else if (retentionDay in 14L..29L) {
                retentionValue = "d\$14+"
            }
            bundle.putString("day", retentionValue)
            logFirebaseEvent(context, "retention", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Extended form of trackAdsAction that also records the ad name, an optional custom id and an
     * optional script name. On a click it sends a fixed Adjust token with no parameters.
     */
    internal fun trackAdsActionDetailed(
        context: Context?,
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        screen: String,
        actionWithAds: ActionWithAds,
        adsName: String?,
        adsCustomId: String,
        scriptName: String?,
        vararg otherParam: Pair<String, String>
    ) {
        try {
            val bundle = Bundle()
            val isNetworkAvailable = IkmSdkUtils.isConnectionAvailable()
            // Keys and value formats match trackAdsAction, so both feed the same AD_TRACK event.
            bundle.putString("status_internet", if (isNetworkAvailable) "_yes" else "_no")
            bundle.putString("action_name", actionName.value)
            bundle.putString("status_Ad_position", "_$screen")
            bundle.putString("status_result", statusResult.value)
            bundle.putString("action_ads", actionWithAds.value)
            bundle.putString("ads_name", adsName ?: "unknown")
            // Blank custom ids and null or blank script names are left out of the bundle rather
            // than sent empty.
            if (adsCustomId.isNotBlank()) {
                bundle.putString("ads_custom_id", adsCustomId)
            }
            if (!scriptName.isNullOrBlank()) {
                bundle.putString("script_name", scriptName)
            }
            // Extra pairs get their own runCatching, so a failure while adding them still lets the
            // event be logged.
            otherParam.takeIf { it.isNotEmpty() }?.let {
                runCatching {
                    for (item in it) {
                        bundle.putString(item.first, item.second)
                    }
                }
            }
            logFirebaseEvent(context, TrackingEventName.AD_TRACK.value, bundle)
            AdsLogger.logDebugIfEnabled(
                "trackingAllAds: ${actionName.value},${actionWithAds.value},$adsName,${statusResult.value},$screen," +
                        "$adsCustomId,script_name=$scriptName,${if (isNetworkAvailable) "_yes" else "_no"}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs outside the try block, so the Adjust click event is attempted even if the Firebase
        // step failed.
        runCatching {
            if (statusResult == StatusAdsResult.CLICKED) {
                val mAdjustTokenAdsClick: String = "sr4bxe"

                if (mAdjustTokenAdsClick.isNotBlank()) {
                    Adjust.trackEvent(AdjustEvent(mAdjustTokenAdsClick))
                }
            }
        }
    }

    /**
     * Logs one AD_TRACK Firebase event per call. For CLICKED and IMPRESSION results it also sends
     * an Adjust event with an ad_type partner parameter.
     */
    internal fun trackAdsAction(context: Context?,
                       actionName: ActionAdsName,
                       statusResult: StatusAdsResult,
                       screen: String,
                       actionWithAds: ActionWithAds,
                       vararg multiValue: Pair<String, String>) {
        try {
            val bundle = Bundle()
            val isConnectionAvailable = IkmSdkUtils.isConnectionAvailable()
            val statusNetwork = "_${if (isConnectionAvailable) "yes" else "no"}"
            bundle.putString("status_internet", statusNetwork)
            bundle.putString("action_name", actionName.value)
            bundle.putString("status_Ad_position", "_$screen")
            bundle.putString("status_result", statusResult.value)
            bundle.putString("action_ads", actionWithAds.value)
            // Pairs are added last, so a pair reusing a standard key such as action_name replaces
            // the standard value.
            for (p in multiValue) {
                bundle.putString(p.first, p.second)
            }
            logFirebaseEvent(context, TrackingEventName.AD_TRACK.value, bundle)
            AdsLogger.logDebugIfEnabled(
                "trackingAllAds: ${actionName.value},${actionWithAds.value},${statusResult.value},$screen,multi=${multiValue.toList()},${if (isConnectionAvailable) "_yes" else "_no"}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The click and impression branches are separate runCatching blocks after the try. An
        // Adjust failure cannot suppress the Firebase event, and the reverse also holds.
        runCatching {
            if (statusResult == StatusAdsResult.CLICKED) {
                // OPEN and FULL both map to "interstitial", and both rewarded kinds map to
                // "rewarded_video". Any other action sends the literal text "null".
                val adType = when (actionName) {
                    ActionAdsName.OPEN -> "interstitial"
                    ActionAdsName.FULL -> "interstitial"
                    ActionAdsName.BANNER -> "banner"
                    ActionAdsName.NATIVE -> "native"
                    ActionAdsName.REWARDED -> "rewarded_video"
                    ActionAdsName.REWARDED_INTERSTITIAL -> "rewarded_video"
                    else -> "null"
                }
                trackAdjustEvent(
                    token = "sr4bxe",
                    param = hashMapOf("ad_type" to adType)
                )
            }
        }
        // Same ad_type mapping as the click branch, but sent under a different Adjust token.
        runCatching {
            if (statusResult == StatusAdsResult.IMPRESSION) {
                val adType = when (actionName) {
                    ActionAdsName.OPEN -> "interstitial"
                    ActionAdsName.FULL -> "interstitial"
                    ActionAdsName.BANNER -> "banner"
                    ActionAdsName.NATIVE -> "native"
                    ActionAdsName.REWARDED -> "rewarded_video"
                    ActionAdsName.REWARDED_INTERSTITIAL -> "rewarded_video"
                    else -> "null"
                }
                trackAdjustEvent(
                    token = "p52gar",
                    param = hashMapOf("ad_type" to adType)
                )
            }
        }
    }

    /**
     * Logs a revenue event to Firebase, with value in the caller's units and currency defaulting
     * to "USD". When isAdjustTracking is set, it may also add the value to a persisted running
     * total sent to Adjust.
     */
    internal fun trackAdRevenue(
        context: Context?,
        eventName: String,
        adsPlatformName: AdsPlatformName,
        value: Double,
        currency: String?,
        adUnitId: String?,
        adNetwork: String?,
        adsPlatformFormatName: AdsPlatformFormatName,
        adsPlatformString: String,
        adFormatString: String,
        isAdjustTracking: Boolean
    ) {
        try {
            val bundle = Bundle()
            bundle.putString("ad_platform", adsPlatformName.value)
            bundle.putString("ad_platform_value", adsPlatformString)
            // Firebase exceptions are swallowed without logging, unlike the other methods, which
            // print the stack trace.
            bundle.putString("currency", currency ?: "USD")
            bundle.putDouble("value", value)
            bundle.putString("ad_unit_name", adUnitId)
            bundle.putString("ad_network", adNetwork)
            bundle.putString("ad_format", adsPlatformFormatName.value)
            bundle.putString("ad_format_value", adFormatString)
            logFirebaseEvent(context, eventName, bundle)
        } catch (_: Exception) {
        }

        // The currency default is repeated here because the Firebase block's local handling is not
        // shared.
        if (isAdjustTracking) {
            val currency = currency ?: "USD"
            runCatching {
                val adjustTotalKeys = ""
                if (adjustTotalKeys.isNotBlank()) {
                    val adjustTotalRevenue = AdjustEvent(adjustTotalKeys)
                    // Only USD amounts take part in the running total. The comparison is
                    // case-insensitive, so "usd" also qualifies.
                    if (currency.lowercase(Locale.ROOT) == "USD".lowercase()) {
                        // Creates the shared SdkPreferences instance if it is still null before
                        // reading or writing through it. Each write path repeats this check.
                        if (SdkPreferences.instance == null) {
                            SdkPreferences.instance = SdkPreferences()
                        }
                        // Revenue is accumulated in micros until it passes the remote threshold
                        val getLogAdjustThresholdRev = (SdkPreferences.getPreferences()
                            ?.getLong("threshold_rev_ad", 0) ?: 0L) / 1_000_000.0
                        // Example: a stored 5000 micros is 0.005. With a value of 0.003 the total
                        // becomes 0.008.
                        val currentThresholdRev = getLogAdjustThresholdRev + value
                        val sdkDto =
                            SDKBaseController.getInstance().remoteConfigData["total_rev_push_event"]
                                    as? SdkRemoteConfigDto
                        // The threshold comes from the remote config entry total_rev_push_event
                        // and defaults to 0.01 when absent or of another type.
                        val threshold: Double = sdkDto?.double ?: 0.01
                        // Continuing the example, 0.008 is not above 0.01, so 8000 is stored. A
                        // later value of 0.004 brings the total to 0.012, which is sent and resets
                        // the store.
                        if (currentThresholdRev > threshold) {
                            adjustTotalRevenue.setRevenue(value, currency)
                            Adjust.trackEvent(adjustTotalRevenue)
                            if (SdkPreferences.instance == null) {
                                SdkPreferences.instance = SdkPreferences()
                            }
                            // After sending, the stored total restarts at zero. The event itself
                            // carries only this call's value.
                            SdkPreferences.putLong("threshold_rev_ad", 0L)
                        } else {
                            if (SdkPreferences.instance == null) {
                                SdkPreferences.instance = SdkPreferences()
                            }
                            // The total is kept as a whole number of micros, so fractions below
                            // one micro are truncated by toLong.
                            SdkPreferences.putLong(
                                "threshold_rev_ad", (currentThresholdRev * 1_000_000L).toLong()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each value is split by MessageSplitter.splitMessage. A value that fits in one part keeps its
     * own key; longer ones are spread over errorMessage keys.
     */
    internal fun trackCustomizedEvent(context: Context?, eventName: String, vararg param: Pair<String, String?>) {
        val partList = arrayListOf<Pair<String, String>>()
        try {
            val bundle = Bundle()
            val statusNetwork = "_${if (IkmSdkUtils.isConnectionAvailable()) "yes" else "no"}"
            bundle.putString("status_internet", statusNetwork)
            for (p in param) {
                // Cleared for every pair so part counts from the previous value do not carry over.
                partList.clear()
                // Long values are spread over several errorMessage parameters
                val parts = MessageSplitter.splitMessage(p.second ?: "unknown")
                // The first part is stored as errorMessage and later parts as errorMessage1,
                // errorMessage2 and so on. Three parts give errorMessage, errorMessage1 and
                // errorMessage2.
                parts.forEachIndexed { index, s ->
                    if (index == 0) {
                        partList.add(Pair("errorMessage", s))
                    } else {
                        partList.add(Pair("errorMessage$index", s))
                    }
                }
                // With several parts the pair's own key is not used. A later long value writes
                // over the same errorMessage keys.
                if (partList.size > 1) {
                    partList.forEach {
                        bundle.putString(it.first.trim(), it.second)
                    }
                } else {
                    // A single part stores the original value under the trimmed key, with null
                    // stored as "unknown".
                    bundle.putString(p.first.trim(), p.second ?: "unknown")
                }
            }
            logFirebaseEvent(context, eventName, bundle)
            AdsLogger.logDebugIfEnabled("customizeTracking: $bundle")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A blank token skips the event entirely. Each map entry becomes an Adjust partner parameter,
     * and any Adjust exception is dropped.
     */
    internal fun trackAdjustEvent(token: String, param: HashMap<String, String>) {
        if (token.isBlank()) return
        runCatching {
            val adjustEvent = AdjustEvent(token)
            param.forEach { (k, v) ->
                adjustEvent.addPartnerParameter(k, v)
            }
            Adjust.trackEvent(adjustEvent)
        }
    }

    /**
     * amount is taken in micros and divided by 1,000,000 before being sent, so 2_500_000 is
     * reported as 2.5 in currencyCode.
     */
    internal fun trackAdjustRevenue(token: String, amount: Double, currencyCode: String, param: HashMap<String, String>) {
        if (token.isBlank()) return

        runCatching {
            val adjustEvent = AdjustEvent(token)
            adjustEvent.setRevenue(amount / 1_000_000L, currencyCode)
            param.forEach { (k, v) ->
                adjustEvent.addPartnerParameter(k, v)
            }
            Adjust.trackEvent(adjustEvent)
        }
        // The debug log runs in its own runCatching, so it is written even when the Adjust call
        // fails.
        runCatching {
            AdsLogger.logDebugIfEnabled("CoreTracking adjust: $token rv:${amount / 1_000_000L},param\n:$param")
        }
    }
}
