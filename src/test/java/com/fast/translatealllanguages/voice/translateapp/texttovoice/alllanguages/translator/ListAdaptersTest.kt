/*
 * Tests the chat-bubble and phrase-row adapters inside a running dashboard. Each adapter goes into
 * a RecyclerView set as the host's content, and is measured and laid out so rows can be looked up
 * by position. Speak and item callbacks are recorded as strings of their arguments, so whole call
 * sequences can be compared at once. Copy and share results are read from the clipboard and from
 * the chooser intent the host recorded.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.adapters.LiveChatsRecyclerViewAdapter
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.adapters.PhraseItemShowAdapter
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.interfaces.LiveConversationItemClickListener
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.models.LiveConversationModelClass
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.models.PhraseCategoryModel
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator.MainDashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The chat-bubble and phrase-row adapters in a running screen: rows, buttons and their callbacks. */
@RunWith(RobolectricTestRunner::class)
class ListAdaptersTest {
    /**
     * A new dashboard per test object. It is the adapters' context, and clipboard and started
     * intents are read from it.
     */
    private val host: Activity = Robolectric.buildActivity(MainDashboardActivity::class.java).setup().get()
    private val spoken = mutableListOf<String>()
    /**
     * Each call is recorded as position, side, text and language code, joined by single spaces.
     */
    private val speaker = object : LiveChatsRecyclerViewAdapter.SpeakTextLiveChat {
        override fun speakTextLiveChat(position: Int, sideLeftChat: Boolean, translateString: String, languageCode: String) {
            spoken += "$position $sideLeftChat $translateString $languageCode"
        }
    }
    private val clicks = mutableListOf<String>()
    /**
     * Each call is recorded as position, delete flag and list size.
     */
    private val chatClicks = object : LiveConversationItemClickListener {
        override fun liveConversationItemClickListener(position: Int, isDelete: Boolean, list: ArrayList<LiveConversationModelClass>) {
            clicks += "$position $isDelete ${list.size}"
        }
    }

    /**
     * Replaces the dashboard's content with the list so the rows are attached to a real window.
     */
    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        host.setContentView(list)
        relayout(list)
        return list
    }

    /**
     * Idle first so posted adapter changes run, then measure and lay out at a fixed 1080 by 4000
     * so rows are bound. Needed again after each list update.
     */
    private fun relayout(list: RecyclerView) {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    /**
     * The !! fails if the position has no bound row, for example before a layout pass.
     */
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView
    private fun RecyclerView.click(i: Int, id: Int) { row(i).findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }
    /**
     * The first clip item's text, or null when nothing has been copied.
     */
    private fun clipboard() = (host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()
    /**
     * Unwraps the text from the chooser's inner intent. Null when nothing was started, and it
     * consumes the recorded intent.
     */
    private fun sharedText() = shadowOf(host).nextStartedActivity?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)

    @Test
    fun chatBubblesSitLeftOrRightAndTheirButtonsCopyShareSpeakAndDelete() {
        val adapter = LiveChatsRecyclerViewAdapter(host, speaker, chatClicks)
        // The true item sits left and shows its translation, bonjour. The false item sits right,
        // shows its message, merci, and its row has no sender layout.
        adapter.updateLiveChatList(listOf(LiveConversationModelClass("hello", "bonjour", "fr", true), LiveConversationModelClass("merci", "thanks", "en", false)))
        val list = show(adapter)
        assertEquals("bonjour", list.row(0).findViewById<TextView>(R.id.tv_translation_left).text.toString())
        assertEquals("merci", list.row(1).findViewById<TextView>(R.id.tv_message_right).text.toString())
        assertNull(list.row(1).findViewById<View>(R.id.sender_main_layout))

        // Copy and share join message and translation with a blank line between them: hello and
        // bonjour become "hello\n\nbonjour".
        list.click(0, R.id.copyTextEnterUser)
        assertEquals("hello\n\nbonjour", clipboard())
        list.click(1, R.id.shareTextEnterUser)
        assertEquals("merci\n\nthanks", sharedText())
        // Both sides speak the translation with its language code. Row 0 gives "0 true bonjour fr"
        // and row 1 "1 false thanks en".
        list.click(0, R.id.speakTextEnterUser)
        list.click(1, R.id.speakTextEnterUser)
        assertEquals(listOf("0 true bonjour fr", "1 false thanks en"), spoken)
        // Delete on row 1 reports "1 true 2" and a tap on row 0's bubble "0 false 2"; the list
        // passed to the callback still holds both items.
        list.click(1, R.id.deleteTextEnterUser)
        list.row(0).findViewById<View>(R.id.sender_main_layout).performClick()
        assertEquals(listOf("1 true 2", "0 false 2"), clicks)
    }

    @Test
    fun chatSelectionModeShowsTheTickedOrEmptyBoxAndBlankRowsRefuseCopyAndShare() {
        val adapter = LiveChatsRecyclerViewAdapter(host, speaker, chatClicks)
        // Rows: selected with a box, blank text with an unticked box, and no box at all.
        val source = arrayListOf(
            LiveConversationModelClass("a", "b", "en", true, showCheckBoxRecValue = true, isSelectedRecValue = true),
            LiveConversationModelClass(" ", "", "en", false, showCheckBoxRecValue = true),
            LiveConversationModelClass("c", "d", "en", true)
        )
        adapter.updateLiveChatList(source)
        // Three rows must still show after the caller's list is cleared, so the adapter cannot be
        // showing that same list.
        source.clear()
        val list = show(adapter)
        assertEquals(3, adapter.itemCount)
        // The left row shows the ticked icon and the right row the empty one; the row without a
        // box hides it.
        val ticked = list.row(0).findViewById<View>(R.id.checkLeftBoxButton)
        assertEquals(View.VISIBLE, ticked.visibility)
        assertEquals(R.drawable.select_checkbox_icon, shadowOf((ticked as android.widget.ImageView).drawable).createdFromResId)
        val empty = list.row(1).findViewById<android.widget.ImageView>(R.id.checkRightBoxButton)
        assertEquals(R.drawable.un_select_checkbox_icon, shadowOf(empty.drawable).createdFromResId)
        assertEquals(View.GONE, list.row(2).findViewById<View>(R.id.checkLeftBoxButton).visibility)

        // A message of only a space with an empty translation counts as empty. Copy toasts and
        // leaves the clipboard empty, and share starts nothing.
        list.click(1, R.id.copyTextEnterUser)
        assertEquals("Empty Text", ShadowToast.getTextOfLatestToast())
        assertNull(clipboard())
        list.click(1, R.id.shareTextEnterUser)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun phraseRowOpensWithItsResultAndOffersCopyShareAndSpeak() {
        val asked = mutableListOf<String>()
        val adapter = PhraseItemShowAdapter(host, speaker, object : PhraseItemShowAdapter.ItemPhraseCategoryClick {
            override fun itemPhraseCategoryClick(positionNumber: Int, itemString: String) { asked += "$positionNumber $itemString" }
        })
        adapter.updatePhraseItemList(arrayListOf(PhraseCategoryModel("Good morning"), PhraseCategoryModel("Thank you")))
        val list = show(adapter)
        // Tapping row 1 reports its position and text, "1 Thank you".
        list.click(1, R.id.itemPhraseClick)
        assertEquals(listOf("1 Thank you"), asked)

        // The result is set before the list update. The row flagged true then opens with the
        // arrow-up icon, while row 0 stays closed.
        adapter.resultShowItemPhrase(" Merci ")
        adapter.updatePhraseItemList(arrayListOf(PhraseCategoryModel("Good morning"), PhraseCategoryModel("Thank you", true)))
        relayout(list)
        val open = list.row(1)
        assertEquals(View.VISIBLE, open.findViewById<View>(R.id.resultPhraseLayout).visibility)
        assertEquals(R.drawable.arrow_up_icon, shadowOf(open.findViewById<android.widget.ImageView>(R.id.arrowUpDownIcon).drawable).createdFromResId)
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.resultPhraseLayout).visibility)
        // Copy and share keep the result's spaces, " Merci ". The speak record "1 true Merci "
        // shows the spoken text trimmed to Merci and an empty language code.
        list.click(1, R.id.copyResultPhraseText)
        assertEquals(" Merci ", clipboard())
        list.click(1, R.id.shareResultPhraseBtn)
        assertEquals(" Merci ", sharedText())
        list.click(1, R.id.speakTextEnterUser)
        assertEquals(listOf("1 true Merci "), spoken)
    }

    @Test
    fun phraseRowWhoseNextResultIsEmptyDropsTheEarlierTranslation() {
        val adapter = PhraseItemShowAdapter(host, speaker, object : PhraseItemShowAdapter.ItemPhraseCategoryClick {
            override fun itemPhraseCategoryClick(positionNumber: Int, itemString: String) {}
        })
        // A row opened with Merci is rebuilt after an empty result. The open row then hides its
        // result and shows an empty text.
        adapter.resultShowItemPhrase("Merci")
        adapter.updatePhraseItemList(arrayListOf(PhraseCategoryModel("Thank you", true)))
        val list = show(adapter)
        adapter.resultShowItemPhrase("")
        adapter.updatePhraseItemList(arrayListOf(PhraseCategoryModel("Good night", true)))
        relayout(list)
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.resultPhraseLayout).visibility)
        assertEquals("", list.row(0).findViewById<TextView>(R.id.resultPhraseItem).text.toString())
    }

    @Test
    fun phraseRowWithoutAResultOnlyStopsTheSpinnerAndCollapsedRowsRefuseCopyAndShare() {
        val adapter = PhraseItemShowAdapter(host, speaker, object : PhraseItemShowAdapter.ItemPhraseCategoryClick {
            override fun itemPhraseCategoryClick(positionNumber: Int, itemString: String) {}
        })
        // With the result "0" the open row's spinner and result both end GONE. Copy on a closed
        // row toasts, and share starts nothing.
        adapter.resultShowItemPhrase("0")
        adapter.updatePhraseItemList(arrayListOf(PhraseCategoryModel("Hello", true), PhraseCategoryModel("Bye")))
        val list = show(adapter)
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.loadingPhrase).visibility)
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.resultPhraseLayout).visibility)
        list.click(1, R.id.copyResultPhraseText)
        assertEquals("Empty Text", ShadowToast.getTextOfLatestToast())
        list.click(1, R.id.shareResultPhraseBtn)
        assertNull(shadowOf(host).nextStartedActivity)
        assertNull(clipboard())
    }
}
