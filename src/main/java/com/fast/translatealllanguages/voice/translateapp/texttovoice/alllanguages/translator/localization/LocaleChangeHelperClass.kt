/*
 * Stores a language code in shared preferences and builds contexts whose configuration uses that
 * language. onAttach applies a code without storing it, while setLocaleCustomValue stores it and
 * then applies it. Both go through updateResources.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Keeps the picked app language in the "LanguageValue" preferences the language screens write, and
 * wraps a context in it. Codes are plain ("fr") or in resource-qualifier form ("ms-rMY").
 */
object LocaleChangeHelperClass {
    private const val PREFS_NAME = "LanguageValue"
    private const val SELECTED_LANGUAGE = "Language"

    /**
     * Returns defaultLanguage when nothing has been stored yet.
     */
    fun getPersistedData(context: Context, defaultLanguage: String): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(SELECTED_LANGUAGE, defaultLanguage)
    }

    fun onAttach(context: Context, language: String): Context {
        return updateResources(context, language)
    }

    fun setLocaleCustomValue(context: Context, language: String?): Context {
        if (language == null) return context
        // apply() writes asynchronously, so the context is returned before the value has
        // necessarily reached disk.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(SELECTED_LANGUAGE, language).apply()
        return updateResources(context, language)
    }

    private fun updateResources(context: Context, language: String): Context {
        // Example: "ms-rMY" splits into "ms" and "MY", giving Locale("ms", "MY"); "fr" contains no
        // "-r" and becomes Locale("fr").
        val parts = language.split("-r")
        val locale = if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(language)
        // Changes the process-wide default locale as well, not only the returned context.
        Locale.setDefault(locale)
        // Copies the configuration so the incoming context's own resources stay unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // Picks left-to-right or right-to-left layout from the locale.
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
