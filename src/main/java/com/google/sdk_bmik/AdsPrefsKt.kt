/*
 * Reads and writes SDK settings: ad DTO caches, cache time, first-ad type, the IAP package list
 * and free-form keys. Almost every function first creates SdkPreferences.instance when it is null,
 * so callers need no setup step before use. The block-time pair instead opens the "KEY_APP" shared
 * preferences from a given Context. getIapPackageList adds a short in-memory cache over the stored
 * JSON.
 */
package com.google.sdk_bmik

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltato.android.sdk.model.dto.SdkIapPackageDto

fun getBackupFullAdsDto(): String {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    return SdkPreferences.getString("BACKUP_FULL_ADS_DTO", "")
}

fun getCacheAdsDto(): String {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    return SdkPreferences.getString("CACHE_ADS_DTO", "")
}

fun getCacheAdsTime(): Long {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    // Gives -1 both when the key was never written and when no preferences object is available.
    return SdkPreferences.getPreferences()?.getLong("CACHE_ADS_TIME", -1) ?: -1
}

// Last read time and the list parsed from preferences at that time.
internal var cachedIapPackage: Pair<Long, ArrayList<SdkIapPackageDto>> = Pair(0, ArrayList())
/**
 * Returns the cached list only if it was read less than 20 seconds ago and is non-empty; an empty
 * result is never served from cache, so it is re-read on every call. Example: three packages read
 * at t=0 are reused at t=15 s and read again at t=25 s.
 */
fun getIapPackageList(): ArrayList<SdkIapPackageDto> {
    if (System.currentTimeMillis() - cachedIapPackage.first < 20 * 1000) {
        if (cachedIapPackage.second.isNotEmpty()) {
            return cachedIapPackage.second
        }
    }

    var result: ArrayList<SdkIapPackageDto> = ArrayList()
    try {
        if (SdkPreferences.instance == null) {
            SdkPreferences.instance = SdkPreferences()
        }
        val packageListText = SdkPreferences.getString("sdk_iap_package", "")
        if (packageListText.isBlank()) {
            cachedIapPackage = Pair(System.currentTimeMillis(), ArrayList())
            // Blank stored text caches an empty list but returns a separate new empty list.
            return ArrayList()
        }
        result = Gson().fromJson(
            packageListText,
            object : TypeToken<ArrayList<SdkIapPackageDto>>() {}.type
        ) as ArrayList<SdkIapPackageDto>
    } catch (e: Throwable) {

    }

    // If parsing failed, result is still the empty list created above, and that empty list is what
    // gets cached and returned.
    cachedIapPackage = Pair(System.currentTimeMillis(), result)

    return result
}

fun getOtherConfigData(): String {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    return SdkPreferences.getString("KEY_OTHER_CONFIG_DATA", "")
}

fun getFirstAdsType(): String {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    // Defaults to "open" when nothing was stored.
    return SdkPreferences.getString("FIRST_ADS_TYPE", "open")
}

fun getBooleanPref(key: String): Boolean {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    return SdkPreferences.getBoolean(key, false)
}

fun setStringPref(key: String, value: String) {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    SdkPreferences.putString(key, value)
}

fun setOtherConfigData(value: String) {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    SdkPreferences.putString("KEY_OTHER_CONFIG_DATA", value)
}

fun getStringPref(key: String, defaultValue: String): String {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    return SdkPreferences.getString(key, defaultValue)
}

fun setBackupFullAdsDto(value: String) {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    SdkPreferences.putString("BACKUP_FULL_ADS_DTO", value)
}

fun setBooleanPref(key: String, value: Boolean) {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    SdkPreferences.putBoolean(key, value)
}

fun setCacheAdsTime(value: Long) {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    SdkPreferences.putLong("CACHE_ADS_TIME", value)
}

fun setShowFirstAdsDisabled(value: Boolean) {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    SdkPreferences.putBoolean("ADS_KEY_DISABLE_SHOW_FIRST_ADS", value)
}

fun setBlockTimeFillAds(mContext: Context, value: Long) {
    // These two functions use their own "KEY_APP" file, not SdkPreferences; apply() updates the
    // in-memory value at once and writes to disk asynchronously.
    val sharedPrefs = mContext.getSharedPreferences(
        "KEY_APP", Context.MODE_PRIVATE
    )
    val editor = sharedPrefs.edit()
    editor.putLong("BLOCK_TIME_FILL_ADS", value)
    editor.apply()
}

fun getBlockTimeFillAds(mContext: Context): Long {
    // Defaults to 100 when the key is absent.
    return mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE)
        ?.getLong("BLOCK_TIME_FILL_ADS", 100) ?: 100
}

fun getRemoteVersion(): String {
    // Goes through getStringPref, which creates the instance itself, so no check is needed here.
    return getStringPref("remote_version", "")
}

fun setFirstAdsType(adsType: String) {
    if (SdkPreferences.instance == null) {
        SdkPreferences.instance = SdkPreferences()
    }
    SdkPreferences.putString("FIRST_ADS_TYPE", adsType)
}
