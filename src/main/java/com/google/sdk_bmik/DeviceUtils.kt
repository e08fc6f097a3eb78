/*
 * Stateless device and app lookups: a readable device name from the build manufacturer and model,
 * the app's package info with its activities, and a check whether any tracked activity's class
 * name contains an entry of SdkHelper.getItems().
 */
package com.google.sdk_bmik

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

object DeviceUtils {

    @JvmStatic
    fun capitalizeWords(original: String?): String? {
        if (TextUtils.isEmpty(original)) {
            return original
        }

        val chars = original!!.toCharArray()
        val builder = StringBuilder()
        // Starts true so the first letter is capitalized. Only whitespace resets it, so "samsung
        // sm-x" becomes "Samsung Sm-x".
        var previousWhitespace = true
        return try {
            for (char in chars) {
                if (previousWhitespace && Character.isLetter(char)) {
                    builder.append(Character.toUpperCase(char))
                    previousWhitespace = false
                } else {
                    if (Character.isWhitespace(char)) {
                        previousWhitespace = true
                    }
                    builder.append(char)
                }
            }
            builder.toString()
        } catch (error: Exception) {
            builder.toString()
        }
    }

    @JvmStatic
    fun getDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The check is case-sensitive. On a match the model alone is used so the manufacturer is
        // not repeated.
        return if (model.startsWith(manufacturer)) {
            capitalizeWords(model)
        } else {
            capitalizeWords(manufacturer) + " " + model
        }
    }

    @JvmStatic
    fun getPackageInfo(context: Context?): PackageInfo? {
        // API 33 and above need the flags wrapped in PackageInfoFlags. Both branches return null
        // for a null context.
        return if (Build.VERSION.SDK_INT >= 33) {
            context?.packageManager?.getPackageInfo(
                context.packageName,
                PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
            )
        } else {
            context?.packageManager?.getPackageInfo(
                context?.packageName ?: return null,
                PackageManager.GET_ACTIVITIES
            )
        }
    }

    @JvmStatic
    fun containsAdsActivity(): Boolean {
        // Any exception while reading the map gives null, and the result is then false. Class
        // names are matched ignoring case.
        val activityList = runCatching {
            SdkAppManager.activityMap.filterValues { it != null }.values
        }.getOrNull()
        SdkLog.logDebugIfEnabled("AppF containAdsActivity name=$activityList")
        return activityList?.any { activity ->
            SdkHelper.getItems().any { fullyExclusion ->
                activity?.javaClass?.name?.contains(fullyExclusion, ignoreCase = true) ?: false
            }
        } == true
    }
}
