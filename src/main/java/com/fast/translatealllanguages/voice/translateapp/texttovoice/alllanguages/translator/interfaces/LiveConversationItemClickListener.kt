/*
 * Callback for a live-conversation row: the implementer receives the row position, whether the
 * action is a delete, and the whole list.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.interfaces

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.models.LiveConversationModelClass

interface LiveConversationItemClickListener {
    fun liveConversationItemClickListener(
        position: Int,
        isDelete: Boolean,
        list: ArrayList<LiveConversationModelClass>
    )
}
