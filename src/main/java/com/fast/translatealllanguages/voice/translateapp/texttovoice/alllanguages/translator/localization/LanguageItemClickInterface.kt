/*
 * Receives a tapped language's display name and code from LanguageFirstChangeAdapter.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization

interface LanguageItemClickInterface {
    fun langInterFace(countryName: String, countryCode: String)
}
