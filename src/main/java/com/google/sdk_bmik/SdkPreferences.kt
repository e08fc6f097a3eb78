/*
 * Wraps one SharedPreferences file behind a nullable singleton and decides whether ads are removed
 * by a purchase. Callers must run initPreferences and then init with a Context. Until both have
 * run, writes are skipped, getBoolean and getLong return their defaults, and getString returns an
 * empty string. isAdsRemoved combines the app's IAP config with a cached list of product ids.
 */
package com.google.sdk_bmik

import android.content.Context
import android.content.SharedPreferences
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.utils.IkmSdkUtils

class SdkPreferences {
    var preferences: SharedPreferences? = null

    companion object {
        /**
         * Null until a caller creates it; init and getPreferences do nothing without it.
         */
        var instance: SdkPreferences? = null

        fun initPreferences() {
            if (instance == null) instance = SdkPreferences()
        }

        fun init(context: Context) {
            // Only the first init that finds an instance opens the file, and later calls keep the
            // existing preferences.
            if (instance?.preferences == null) {
                instance?.preferences = context.getSharedPreferences(
                    "common_sdk_ads_app_sf",
                    Context.MODE_PRIVATE
                )
            }
        }

        fun getPreferences(): SharedPreferences? {
            return instance?.preferences
        }

        fun removeIapPackage() {
            getPreferences()?.edit()?.remove("sdk_iap_package")?.apply()
        }

        fun putBoolean(key: String, value: Boolean) {
            getPreferences()?.edit()?.run {
                putBoolean(key, value)
                // apply() commits asynchronously, so the value is visible in memory at once but
                // reaches disk later.
                apply()
            }
        }

        fun putLong(key: String, value: Long) {
            getPreferences()?.edit()?.run {
                putLong(key, value)
                apply()
            }
        }

        fun putString(key: String, value: String) {
            getPreferences()?.edit()?.run {
                putString(key, value)
                apply()
            }
        }

        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return getPreferences()?.getBoolean(key, defaultValue) ?: defaultValue
        }

        fun getLong(key: String, defaultValue: Long): Long {
            return getPreferences()?.getLong(key, defaultValue) ?: defaultValue
        }

        fun getString(key: String, defaultValue: String?): String {
            // Returns an empty string, not defaultValue, when preferences are missing or both the
            // stored value and the default are null.
            return getPreferences()?.getString(key, defaultValue) ?: ""
        }
    }

    /**
     * Holds the time of the last id refresh in milliseconds, paired with the product ids that
     * remove ads.
     */
    private var iapCache: Pair<Long, List<String>> = Pair(0L, listOf())

    fun isAdsRemoved(): Boolean {
        val appInstance = SDKBaseApplication.getInstance() ?: return false
        val iapConfig = appInstance.configIAPData()
        if (iapConfig == null || !iapConfig.enableIAPFunction) {
            return false
        }

        val nowMillis = System.currentTimeMillis()
        // The cached id list is reused for up to 50 seconds only while it is empty
        val ids: List<String> = when {
            // Example: an empty list fetched at t=0 is reused at t=30000 ms, but at t=60000 ms, or
            // whenever the list is non-empty, the ids are fetched again.
            nowMillis - iapCache.first < 50_000 && iapCache.second.isEmpty() -> {
                SdkLog.logDebugIfEnabled("cache_cache isRemoveShowAds:use cache")
                iapCache.second
            }
            else -> {
                // The config's ad-removing product ids are extended with the ids parsed from the
                // sdk_other_product_id_will_remove_ads key, and a missing config yields an empty
                // list.
                val productIds = SDKBaseApplication.getInstance()?.configIAPData()
                    ?.listProductIDsRemoveAd()
                    ?.apply { addAll(IkmSdkUtils.parseSubObject("sdk_other_product_id_will_remove_ads")) }
                    ?: arrayListOf()
                iapCache = Pair(nowMillis, productIds)
                iapCache.second
            }
        }

        // Ads count as removed as soon as any entry from getIapPackageList has a product id in
        // that list.
        return getIapPackageList().firstOrNull { ids.contains(it.productId) }
            ?.let { true }
            ?: false
    }
}
