/*
 * Gson helpers that turn JSON text into objects, by Class or by reflective Type, plus FFun, a
 * group of JNI bindings answered by native code, with one pure-Kotlin boolean parser. Each
 * getObject call builds its own Gson, so no parser state is shared between calls.
 */
package com.meltato.android.sdk.core

import android.app.Activity
import com.google.gson.Gson
import com.google.sdk_bmik.NativeAdLoader
import java.lang.reflect.Type

object SDKDataHolder {

    /**
     * Null for a blank or unparsable json.
     */
    fun <T> getObject(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrBlank()) return null
        return runCatching { Gson().fromJson(json, clazz) }.getOrNull()
    }

    /**
     * Same contract as the Class overload, for generic targets such as a TypeToken's type; T is
     * not checked against type, so the caller must pass a matching pair.
     */
    fun <T> getObject(json: String?, type: Type): T? {
        if (json.isNullOrBlank()) return null
        return runCatching { Gson().fromJson<T>(json, type) }.getOrNull()
    }

    /**
     * Keys and checks served by the native library that SdkAppManager.initialize loads; without
     * it each call throws, and callers treat that as absent.
     */
    object FFun {
        /**
         * Each external member binds to a native symbol by package, object and member name, so
         * renaming or moving FFun breaks that binding.
         */
        external fun pxx()

        external fun pxxCxxFx(activity: Activity?, action: () -> Unit): Boolean?

        external fun targetClassKey(): String

        external fun isValidKey(key: String): Boolean

        external fun getPrimaryDataKey(): String

        external fun getSecondaryDataKey(): String

        external fun getExtraDataKey(): String

        external fun getPrimaryLinkKey(): String

        external fun getSecondaryLinkKey(): String

        val cTtKey: String external get

        val cImKey: String external get

        val cBdKey: String external get

        val cFlag: String external get

        val cBtTtKey: String external get

        val cBtClKey: String external get

        val cBgClKey: String external get

        val cTClKey: String external get

        /**
         * Only the exact lowercase text true or false parses; for example parseBoolean("True",
         * false) gives false, as does any blank or other text.
         */
        fun parseBoolean(key: String, default: Boolean): Boolean = key.toBooleanStrictOrNull() ?: default
    }
}
