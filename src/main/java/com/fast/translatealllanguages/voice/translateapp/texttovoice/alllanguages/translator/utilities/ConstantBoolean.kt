/*
 * Process-wide mutable flags kept in a singleton, each starting false.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities

object ConstantBoolean {
    var isCheckLanguageReload = false
    var adRefreshFirstLanguage = false
    var showFeedbackDialogOnceTime = false
}
