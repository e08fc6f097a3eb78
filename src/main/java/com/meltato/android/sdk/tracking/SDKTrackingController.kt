/*
 * Turns the SDK's ad, revenue and app events into AnalyticsTracker calls, using the application
 * context unless a caller passes one. The trackingAllAds forms differ in which ad fields they
 * send. The form that takes an ads format forwards to the detailed form, which appends load time,
 * priority and fail reason when they are given. trackingAllAds and trackingAllApp send null pair
 * values as "unknown", while customizeTracking and trackingPaidMediationAds pass nulls on. Revenue
 * is reported as ad_impression, either from the app's own figures or from MAX.
 */
package com.meltato.android.sdk.tracking

import android.content.Context
import android.os.Bundle
import com.google.sdk_bmik.AdsLogger
import com.google.sdk_bmik.AnalyticsTracker
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.utils.IkmSdkUtils

class SDKTrackingController {

    companion object {
        /**
         * Ad events go to the "ad_track" analytics event; null values are sent as "unknown".
         */
        @JvmStatic
        fun trackingAllAds(
            actionAds: ActionAdsName,
            status: StatusAdsResult,
            screenName: String?,
            actionWithAds: ActionWithAds,
            vararg param: Pair<String, String?>
        ) {
            // A null screen name is sent as empty text, not as "unknown" like the pair values.
            AnalyticsTracker.trackAdsAction(
                SDKBaseApplication.context(), actionAds, status, screenName.orEmpty(), actionWithAds,
                *param.map { it.first to (it.second ?: "unknown") }.toTypedArray()
            )
        }

        @JvmStatic
        fun trackingAllAds(
            actionAdsName: ActionAdsName,
            status: StatusAdsResult,
            actionScreen: String?,
            withAds: ActionWithAds,
            adsName: String?,
            adsScript: String?,
            vararg param: Pair<String, String?>,
            loadTime: Long = -1L,
            priority: Int = -1,
            failReason: String? = null
        ) {
            // Pair nulls become "unknown" first, and the optional fields are appended after them,
            // so they follow every caller pair.
            val extra = param.map { it.first to (it.second ?: "unknown") }.toMutableList()
            // A negative value means not measured: the default -1 leaves load_time out, while 0
            // sends "0".
            if (loadTime >= 0) extra.add("load_time" to loadTime.toString())
            if (priority >= 0) extra.add("priority" to priority.toString())
            // Added only when a reason is given, so success events carry no fail_reason key.
            if (failReason != null) extra.add("fail_reason" to failReason)
            // The empty string fills the slot where the open-ad form passes its load id.
            AnalyticsTracker.trackAdsActionDetailed(
                SDKBaseApplication.context(), actionAdsName, status, actionScreen.orEmpty(), withAds,
                adsName, "", adsScript, *extra.toTypedArray()
            )
        }

        @JvmStatic
        fun trackingAllAds(
            actionAds: ActionAdsName,
            status: StatusAdsResult,
            screenName: String?,
            actionWithAds: ActionWithAds,
            adsName: String?,
            adsScript: String?,
            adsFormat: String?,
            vararg param: Pair<String, String?>
        ) {
            // A spread can only fill a vararg, so this call resolves to the detailed form above
            // with the default load time, priority and reason. ads_format goes last, and only when
            // adsFormat is non-null.
            trackingAllAds(
                actionAds, status, screenName, actionWithAds, adsName, adsScript,
                *param, *listOfNotNull(adsFormat?.let { "ads_format" to it }).toTypedArray()
            )
        }

        /**
         * Open-ad form: the Long is the id of the load it reports, sent as the custom id.
         */
        @JvmStatic
        fun trackingAllAds(
            adsType: ActionAdsName,
            adStatus: StatusAdsResult,
            adsId: String?,
            actionWithAds: ActionWithAds,
            nameClass: String?,
            timeStart: Long,
            scriptName: String?,
            vararg param: Pair<String, String?>
        ) {
            // adsId goes where the other forms pass the screen, and timeStart goes as decimal text
            // where the detailed form passes an empty string.
            AnalyticsTracker.trackAdsActionDetailed(
                SDKBaseApplication.context(), adsType, adStatus, adsId.orEmpty(), actionWithAds,
                nameClass, timeStart.toString(), scriptName,
                *param.map { it.first to (it.second ?: "unknown") }.toTypedArray()
            )
        }

        fun trackingAdLog(vararg pair: Pair<String, String?>) {
            // Writes only a debug log line and sends nothing; nulls print as "null", as in a=1,
            // b=null.
            AdsLogger.logDebugIfEnabled("trackingAdLog: ${pair.joinToString { "${it.first}=${it.second}" }}")
        }

        fun trackingCustomPaidAd(
            adsPlatformName: AdsPlatformName,
            adsName: String,
            revenue: Double,
            reCurrency: String?,
            unitId: String?,
            bundleId: String?,
            adsFormat: AdsPlatformFormatName,
            placement: String
        ) {
            // The event name is fixed at ad_impression; the last argument is true here and false
            // for MAX revenue.
            AnalyticsTracker.trackAdRevenue(
                SDKBaseApplication.context(), "ad_impression", adsPlatformName, revenue, reCurrency,
                unitId, bundleId, adsFormat, adsName, placement, true
            )
        }

        @JvmStatic
        fun customizeTracking(context: Context?, name: String, vararg param: Pair<String, String?>) {
            // A null context falls back to the application context; null values are passed on
            // unchanged.
            AnalyticsTracker.trackCustomizedEvent(context ?: SDKBaseApplication.context(), name, *param)
        }

        /**
         * Revenue of a MAX ad, in USD as MAX reports it.
         */
        fun measureAdRevenue(network: String, adUnitId: String?, format: String, networkName: String?, revenue: Double) {
            // Matching ignores case, so "mrec" and "Leader" both map to banner; any code not
            // listed, including native ones, falls to NATIVE.
            val formatName = when (format.uppercase()) {
                "BANNER", "MREC", "LEADER" -> AdsPlatformFormatName.BANNER
                "INTER" -> AdsPlatformFormatName.INTERSTITIAL
                "REWARDED", "REWARDED_INTER" -> AdsPlatformFormatName.REWARDED_VIDEO
                "APPOPEN" -> AdsPlatformFormatName.OPEN_AD
                else -> AdsPlatformFormatName.NATIVE
            }
            // The currency is fixed at USD. The network name fills the bundle slot, network fills
            // the ads-name slot and the raw format fills the placement slot.
            AnalyticsTracker.trackAdRevenue(
                SDKBaseApplication.context(), "ad_impression", AdsPlatformName.AD_MAX, revenue, "USD",
                adUnitId, networkName, formatName, network, format, false
            )
        }

        fun trackingAllApp(context: Context?, eventName: String, vararg param: Pair<String, String?>) {
            val bundle = Bundle()
            // The connection flag is put first, so a caller pair keyed status_internet overwrites
            // it.
            bundle.putString("status_internet", if (IkmSdkUtils.isConnectionAvailable()) "_yes" else "_no")
            for (p in param) {
                // Null values are stored as "unknown"; a repeated key keeps its last value.
                bundle.putString(p.first, p.second ?: "unknown")
            }
            AnalyticsTracker.logFirebaseEvent(context ?: SDKBaseApplication.context(), eventName, bundle)
        }

        fun trackingPaidMediationAds(adNetwork: String, adsType: String, adsName: String, screenName: String?, adIndex: String) {
            // A null screen is passed through as it is; the other values are non-null by type.
            AnalyticsTracker.trackCustomizedEvent(
                SDKBaseApplication.context(), "paid_mediation_ads",
                "ad_network" to adNetwork, "ads_type" to adsType, "ads_name" to adsName,
                "screen" to screenName, "ad_index" to adIndex
            )
        }
    }
}
