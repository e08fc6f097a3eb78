/*
 * Shows a two-sided live conversation in a RecyclerView, where each row holds an original text and
 * its translation. A list must first be handed over through updateLiveChatList; getItemViewType
 * then picks a left or right row per item from its side flag, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the texts, checkbox state and button handlers. Speak
 * requests go out through the SpeakTextLiveChat callback, and row taps and deletes go through
 * LiveConversationItemClickListener. Share and copy are handled here through helpers on the
 * activity, and every data change rebinds the whole list.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.interfaces.LiveConversationItemClickListener
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.models.LiveConversationModelClass
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.copyText
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.shareText

/**
 * The Activity serves as the context for toasts and as the receiver of the shareText and copyText
 * helpers.
 */
class LiveChatsRecyclerViewAdapter(
    var mContext: Activity,
    private val speakTextLiveChat: SpeakTextLiveChat,
    private val liveConversationItemClickListener: LiveConversationItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for all rows. It stays null until updateLiveChatList runs, and getItemCount,
     * getItemViewType and the binders all dereference it with !!, so they throw if the adapter is
     * queried before a list has been set.
     */
    private var liveChatsArrayList: ArrayList<LiveConversationModelClass>? = null
    private var userCalledSideCheckSpeak = false
    /**
     * Holds the views of one left-hand row, found by id once when the row is inflated, so binding
     * does not repeat the lookups.
     */
    class ChatLeftViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvMessageLeft: AppCompatTextView = v.findViewById(R.id.tv_message_left)
        var tvTranslationLeft: AppCompatTextView = v.findViewById(R.id.tv_translation_left)
        var checkLeftBoxButton: AppCompatImageView = v.findViewById(R.id.checkLeftBoxButton)
        var toSpeakTranslationBtn: AppCompatImageView = v.findViewById(R.id.speakTextEnterUser)
        var toShareTranslationBtn: AppCompatImageView = v.findViewById(R.id.shareTextEnterUser)
        var toCopyTranslationBtn: AppCompatImageView = v.findViewById(R.id.copyTextEnterUser)
        var toDeleteTranslationBtn: AppCompatImageView = v.findViewById(R.id.deleteTextEnterUser)
        var parentLeftViewCLick: ConstraintLayout = v.findViewById(R.id.sender_main_layout)

    }

    /**
     * Right-hand counterpart. Its speak, share, copy and delete buttons use the same ids as the
     * left row, and each id is resolved inside its own inflated layout.
     */
    class ChatRightViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var parentRightViewCLick: ConstraintLayout = v.findViewById(R.id.receving_main_layout)
        var checkRightBoxButton: AppCompatImageView = v.findViewById(R.id.checkRightBoxButton)
        var tvMessageRight: AppCompatTextView = v.findViewById(R.id.tv_message_right)
        var tvTranslationRight: AppCompatTextView = v.findViewById(R.id.tv_translation_right)
        var fromSpeakTranslationBtn: AppCompatImageView = v.findViewById(R.id.speakTextEnterUser)
        var fromShareTranslationBtn: AppCompatImageView = v.findViewById(R.id.shareTextEnterUser)
        var fromCopyTranslationBtn: AppCompatImageView = v.findViewById(R.id.copyTextEnterUser)
        var fromDeleteTranslationBtn: AppCompatImageView = v.findViewById(R.id.deleteTextEnterUser)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // The view type comes from getItemViewType, so it is 0 or 1 here. Any other value still
        // gets a right-hand row, so a holder is always returned.
        when (viewType) {
            CHAT_LEFT_SIDE_VIEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.left_hand_side_message_layout, parent, false)
                holder = ChatLeftViewHolder(view)
            }
            CHAT_RIGHT_SIDE_VIEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.right_hand_side_message_layout, parent, false)
                holder = ChatRightViewHolder(view)

            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.right_hand_side_message_layout, parent, false)
                holder = ChatRightViewHolder(view)
            }
        }
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
            // The type is derived again from the item so the holder cast below is valid. The cast
            // matches because onCreateViewHolder built the holder for that same type.
            val doAction = getItemViewType(position)
        when (doAction) {
            CHAT_LEFT_SIDE_VIEW -> {
                val leftViewHolder = holder as ChatLeftViewHolder

                // showCheckBoxRecValue decides whether the checkbox shows at all, and GONE frees
                // its space. isSelectedRecValue picks the ticked or unticked icon. Both are set on
                // every bind because a recycled row keeps the state of the item it showed before.
                if (liveChatsArrayList!![position].showCheckBoxRecValue) {
                    leftViewHolder.checkLeftBoxButton.visibility = View.VISIBLE
                } else leftViewHolder.checkLeftBoxButton.visibility = View.GONE

                if (liveChatsArrayList!![position].isSelectedRecValue) {
                    leftViewHolder.checkLeftBoxButton.setImageResource(
                        R.drawable.select_checkbox_icon
                    )
                } else leftViewHolder.checkLeftBoxButton.setImageResource(
                    R.drawable.un_select_checkbox_icon
                )

                leftViewHolder.tvMessageLeft.text =
                    liveChatsArrayList!![position].fromVoiceTextLiveChat
                leftViewHolder.tvTranslationLeft.text =
                    liveChatsArrayList!![position].toVoiceTextLiveChat
                // Speaks the translated text with the item's language code. The true flag tells
                // the callback that the request came from a left row.
                leftViewHolder.toSpeakTranslationBtn.setOnClickListener { view: View? ->
                    speakTextLiveChat.speakTextLiveChat(
                        position, true,
                        liveChatsArrayList!![position].toVoiceTextLiveChat,
                        liveChatsArrayList!![position].languageCodeLiveChat
                    )
                }

                // Shares the original and the translation joined by a blank line. If both texts
                // are empty the result is just "\n\n", which isNotBlank treats as blank, so a
                // toast shows instead.
                leftViewHolder.toShareTranslationBtn.setOnClickListener { view: View? ->
                    val shareText: String =
                        liveChatsArrayList!![position].fromVoiceTextLiveChat + "\n\n" + liveChatsArrayList!![position].toVoiceTextLiveChat
                    if (shareText.isNotBlank()) {
                        mContext.shareText(shareText)
                    } else Toast.makeText(mContext, "Empty Text", Toast.LENGTH_SHORT).show()
                }

                // Sends the same joined text as sharing to the clipboard helper, with the same
                // blank check and toast.
                leftViewHolder.toCopyTranslationBtn.setOnClickListener { view: View? ->
                    val shareText: String =
                        liveChatsArrayList!![position].fromVoiceTextLiveChat + "\n\n" + liveChatsArrayList!![position].toVoiceTextLiveChat
                    if (shareText.isNotBlank()) {
                        mContext.copyText(shareText)
                    } else Toast.makeText(mContext, "Empty Text", Toast.LENGTH_SHORT).show()
                }

                // A tap on the row body reports the position with false, and the delete button
                // below reports it with true. Both pass the adapter's own list object, so the
                // listener sees and can change the very list the adapter shows.
                leftViewHolder.parentLeftViewCLick.setOnClickListener { view: View? ->
                    liveConversationItemClickListener.liveConversationItemClickListener(
                        position,
                        false, liveChatsArrayList!!
                    )
                }

                leftViewHolder.toDeleteTranslationBtn.setOnClickListener { view: View? ->
                    liveConversationItemClickListener.liveConversationItemClickListener(
                        position,
                        true, liveChatsArrayList!!
                    )
                }

            }

            // Mirrors the left branch. The only difference in behaviour is the false side flag
            // passed when speaking.
            CHAT_RIGHT_SIDE_VIEW -> {
                val rightViewHolder = holder as ChatRightViewHolder

                if (liveChatsArrayList!![position].showCheckBoxRecValue) {
                    rightViewHolder.checkRightBoxButton.visibility = View.VISIBLE
                } else rightViewHolder.checkRightBoxButton.visibility = View.GONE

                if (liveChatsArrayList!![position].isSelectedRecValue) {
                    rightViewHolder.checkRightBoxButton.setImageResource(
                        R.drawable.select_checkbox_icon
                    )
                } else rightViewHolder.checkRightBoxButton.setImageResource(
                    R.drawable.un_select_checkbox_icon
                )

                rightViewHolder.tvMessageRight.text =
                    liveChatsArrayList!![position].fromVoiceTextLiveChat
                rightViewHolder.tvTranslationRight.text =
                    liveChatsArrayList!![position].toVoiceTextLiveChat
                // false marks the request as coming from a right row; the text and language code
                // are the same fields the left row uses.
                rightViewHolder.fromSpeakTranslationBtn.setOnClickListener { view: View? ->
                    speakTextLiveChat.speakTextLiveChat(
                        position, false,
                        liveChatsArrayList!![position].toVoiceTextLiveChat,
                        liveChatsArrayList!![position].languageCodeLiveChat
                    )
                }

                rightViewHolder.fromShareTranslationBtn.setOnClickListener { view: View? ->
                    val shareText: String =
                        liveChatsArrayList!![position].fromVoiceTextLiveChat + "\n\n" + liveChatsArrayList!![position].toVoiceTextLiveChat
                    if (shareText.isNotBlank()) {
                        mContext.shareText(shareText)
                    } else Toast.makeText(mContext, "Empty Text", Toast.LENGTH_SHORT).show()
                }

                rightViewHolder.fromCopyTranslationBtn.setOnClickListener { view: View? ->
                    val shareText: String =
                        liveChatsArrayList!![position].fromVoiceTextLiveChat + "\n\n" + liveChatsArrayList!![position].toVoiceTextLiveChat
                    if (shareText.isNotBlank()) {
                        mContext.copyText(shareText)
                    } else Toast.makeText(mContext, "Empty Text", Toast.LENGTH_SHORT).show()
                }

                // Same row-tap and delete contract as the left branch: false for a plain tap, true
                // for delete, with the shared list passed along.
                rightViewHolder.parentRightViewCLick.setOnClickListener { view: View? ->
                    liveConversationItemClickListener.liveConversationItemClickListener(
                        position,
                        false, liveChatsArrayList!!
                    )
                }

                rightViewHolder.fromDeleteTranslationBtn.setOnClickListener { view: View? ->
                    liveConversationItemClickListener.liveConversationItemClickListener(
                        position,
                        true, liveChatsArrayList!!
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Throws if no list has been set yet, so updateLiveChatList has to run before the RecyclerView
     * asks for a count.
     */
    override fun getItemCount(): Int {
        return liveChatsArrayList!!.size
    }

    /**
     * sideDefineBooleanLiveChat set to true gives the left layout (0), and false gives the right
     * one (1). For example, an item at position 3 whose flag is true is drawn as a left row.
     */
    override fun getItemViewType(position: Int): Int {
        val chat = liveChatsArrayList!![position]
        return if (!chat.sideDefineBooleanLiveChat) {
            CHAT_RIGHT_SIDE_VIEW
        } else CHAT_LEFT_SIDE_VIEW
    }

    /**
     * If no list has been set, the safe call skips the add, yet every row is still rebound.
     * notifyDataSetChanged redraws the whole list rather than inserting one row.
     */
    fun addLiveChatData(chat: LiveConversationModelClass) {
        liveChatsArrayList?.add(chat)
        notifyDataSetChanged()
    }

    fun updateLiveChatList(mChatsList: List<LiveConversationModelClass>) {
        // This empties the old list in place. Any earlier reference to it, such as one handed to
        // the click listener, becomes empty too.
        // The adapter keeps its own copy, so later changes to mChatsList do not show until this
        // method is called again. The copy is taken first, so mChatsList may be that old list.
        val newChatsList = ArrayList(mChatsList)
        // The null check only matters on the first call, when there is no earlier list to clear.
        if (liveChatsArrayList != null) {
            liveChatsArrayList!!.clear()
        }
        liveChatsArrayList = newChatsList
        notifyDataSetChanged()
    }

    /**
     * Stores the side flag and rebinds every row through notifyDataSetChanged.
     */
    fun updateSpeakUi(clickSpeakUser: Boolean) {
        userCalledSideCheckSpeak = clickSpeakUser
        notifyDataSetChanged()
    }

    /**
     * Implemented by the host to speak a row's translation. It receives the row position, true for
     * a left row or false for a right one, the translated text, and the item's language code.
     */
    interface SpeakTextLiveChat {
        fun speakTextLiveChat(
            position: Int,
            sideLeftChat: Boolean,
            translateString: String,
            languageCode: String
        )
    }

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder and onBindViewHolder.
     * Changing one means the layouts and binders switch sides together.
     */
    companion object {
        private const val CHAT_LEFT_SIDE_VIEW = 0
        private const val CHAT_RIGHT_SIDE_VIEW = 1
    }
}
