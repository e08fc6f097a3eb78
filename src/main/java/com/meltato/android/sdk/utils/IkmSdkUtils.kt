/*
 * Checks the SDK makes around ad work: whether ads may load or show, network state and speed, app
 * version, UTC time, memory, country and stored purchases, plus a reader for remote-config lists.
 * The object holds no fields; each call reads from the application context, SdkAppManager,
 * SdkPreferences or system services. Several functions turn a missing context or a failing call
 * into a plain default instead of throwing.
 */
package com.meltato.android.sdk.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.sdk_bmik.SdkAppManager
import com.google.sdk_bmik.SdkPreferences
import com.google.sdk_bmik.getBooleanPref
import com.google.sdk_bmik.getIapPackageList
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.SDKNetworkType
import com.meltato.android.sdk.model.dto.SdkIapPackageDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object IkmSdkUtils {

    /**
     * Elapsed milliseconds since a System.currentTimeMillis stamp: a start at 1000 and a current
     * time of 1450 give 450.
     */
    fun minusLoadTime(startTime: Long): Long = System.currentTimeMillis() - startTime

    /**
     * Ads load only while the network is up and no ad-removing purchase is stored.
     */
    fun checkHasLoadAds(): Boolean = SdkAppManager.enabled && checkHasShowAds()

    /**
     * Builds a new SdkPreferences on each call and negates its ads-removed flag.
     */
    fun checkHasShowAds(): Boolean = !SdkPreferences().isAdsRemoved()

    fun isConnectionAvailable(): Boolean {
        val context = SDKBaseApplication.context() ?: return false
        // Wi-Fi, mobile and other links all count; only NotConnect gives false.
        return isInternetAvailable(context) != SDKNetworkType.NotConnect
    }

    fun isInternetAvailable(context: Context): SDKNetworkType {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return SDKNetworkType.NotConnect
        // With no active network the capabilities are null, and the first branch maps that to
        // NotConnect.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        return when {
            // Order matters: the internet capability is checked first, and a network with both
            // Wi-Fi and cellular transports reports TypeWifi; ethernet falls to TypeOther.
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true -> SDKNetworkType.NotConnect
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> SDKNetworkType.TypeWifi
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> SDKNetworkType.TypeMobile
            else -> SDKNetworkType.TypeOther
        }
    }

    /**
     * Wi-Fi and ethernet count as fast; other links need 1 Mbit/s downstream.
     */
    fun isNetworkFast(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // A null context, a missing service or no active network all give false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // There is no internet-capability check here. On a non-Wi-Fi, non-ethernet link the cut is
        // 1000 kbps, so 999 counts as slow and 1000 as fast.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            capabilities.linkDownstreamBandwidthKbps >= 1000
    }

    /**
     * 0 when the context or the package info is missing.
     */
    fun getVersionApp(context: Context?): Long {
        if (context == null) return 0L
        return runCatching {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // From Android P the long code also carries the major version in its upper bits; older
            // releases give the int code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        }.getOrDefault(0L)
    }

    fun getUTCTime(): String {
        // A new formatter is built on each call; Locale.US keeps ASCII digits whatever the device
        // language, and the output is a 24-hour timestamp.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }

    fun getMemoryDetail(activity: Activity?): ActivityManager.MemoryInfo? {
        val manager = activity?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        // Fills a fresh MemoryInfo; the result is null when the activity or the service is
        // missing.
        return ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
    }

    /**
     * SIM country first, then the network's, then the locale's.
     */
    fun getDetectedCountry(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Blank values are skipped. Telephony codes are usually lower-case while the locale's code
        // is upper-case, and the last fallback can be empty.
        return telephony?.simCountryIso?.takeIf { it.isNotBlank() }
            ?: telephony?.networkCountryIso?.takeIf { it.isNotBlank() }
            ?: Locale.getDefault().country
    }

    /**
     * True when the code is not a known two-letter country code.
     */
    fun verifyCountry(code: String): Boolean =
        code.length != 2 || !Locale.getISOCountries().contains(code.uppercase(Locale.ROOT))

    /**
     * Any throw, such as the not-found exception, counts as not installed. On Android 11 and
     * later, a package hidden by visibility rules counts as not installed too.
     */
    fun isPackageInstalled(packageName: String, pm: PackageManager): Boolean =
        runCatching { pm.getPackageInfo(packageName, 0) }.isSuccess

    fun isDisableShowFirstAds(): Boolean = getBooleanPref("ADS_KEY_DISABLE_SHOW_FIRST_ADS")

    /**
     * True when a purchase of this product is stored.
     */
    fun isProductIAP(pkg: SdkIapPackageDto): Boolean =
        getIapPackageList().any { it.productId == pkg.productId }

    /**
     * The remote-config value under key, a JSON array of product ids; empty when absent.
     */
    fun parseSubObject(key: String): ArrayList<String> {
        // A missing key or entry gives an empty list; a value that is present is parsed from its
        // text form.
        val value = SDKBaseController.getInstance().remoteConfigData[key]?.string ?: return ArrayList()
        return runCatching {
            // Malformed JSON is caught and JSON null parses to null, so both give an empty list;
            // the text ["a","b"] gives the ids a and b.
            Gson().fromJson<ArrayList<String>>(value, object : TypeToken<ArrayList<String>>() {}.type)
        }.getOrNull() ?: ArrayList()
    }
}
