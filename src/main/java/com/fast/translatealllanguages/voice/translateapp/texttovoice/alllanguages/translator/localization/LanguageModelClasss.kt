/*
 * Holds one selectable app language: a flag drawable, its display name and its code.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization

import androidx.annotation.DrawableRes

data class LanguageModelClasss(
    @DrawableRes val flagImage: Int,
    val languageName: String,
    val languageCode: String
)
