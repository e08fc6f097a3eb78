/*
 * Holds one phrase and whether its result layout is shown, initially not.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.models

data class PhraseCategoryModel(
    var phraseItemString: String,
    var resultLayoutShow: Boolean = false
)
