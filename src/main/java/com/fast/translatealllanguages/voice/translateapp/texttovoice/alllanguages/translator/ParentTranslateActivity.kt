/*
 * Base activity that applies a language code, read through
 * LocaleChangeHelperClass.getPersistedData with English's language code as its second argument, to
 * the activity's context and layout direction. attachBaseContext runs first and wraps the base
 * context through LocaleChangeHelperClass.onAttach. onCreate then sets the window's layout
 * direction from the same stored code.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization.LocaleChangeHelperClass

import java.util.Locale

open class ParentTranslateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout direction is only forced on API 26 and above; on older versions the window
        // keeps its default direction.
        if (Build.VERSION.SDK_INT >= 26) {
            if (isRTLSideChecker()) {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }
    }

    fun isRTLSideChecker(): Boolean {
        // A null code leaves the locale null, and TextUtilsCompat treats a null locale as
        // left-to-right, so this returns false.
        val hasRtl: Boolean = TextUtilsCompat.getLayoutDirectionFromLocale(
            LocaleChangeHelperClass.getPersistedData(this, Locale.ENGLISH.language)?.let {
                Locale(
                    it
                )
            }
        ) == ViewCompat.LAYOUT_DIRECTION_RTL
        return hasRtl
    }

    override fun attachBaseContext(base: Context) {
        // This runs before onCreate, so the wrapped context is already in place when the layout
        // direction is chosen there; a null code throws at the !! below.
        val newLanguageCode = LocaleChangeHelperClass.getPersistedData(base, Locale.ENGLISH.language)
        super.attachBaseContext(LocaleChangeHelperClass.onAttach(base, newLanguageCode!!))
    }
}
