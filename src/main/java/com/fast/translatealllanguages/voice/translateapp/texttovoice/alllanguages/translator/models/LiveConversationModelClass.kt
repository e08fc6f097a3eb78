/*
 * Holds one live-conversation exchange: source text, translated text, a language code and a side
 * flag. It also holds checkbox visibility and selection state, both off by default.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.models

data class LiveConversationModelClass(
    var fromVoiceTextLiveChat: String,
    var toVoiceTextLiveChat: String,
    var languageCodeLiveChat: String,
    var sideDefineBooleanLiveChat: Boolean,
    var showCheckBoxRecValue: Boolean = false,
    var isSelectedRecValue: Boolean = false
)
