/*
 * Uses Robolectric to check the app's small UI helpers. copyText writes to the system clipboard
 * and confirms with the custom toast. The toast's layout changes with its message: the Undo label
 * and the tick image show or hide depending on the text. The delete dialog answers its callback
 * with true or false, depending on which button is tapped.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator.MainDashboardActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.clearAllConversationAndFavourite
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.copyText
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.isClipboardEmpty
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.showCustomToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The helpers the screens use: copy, the custom toast, the clipboard check, the delete dialog. */
@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    private val activity = Robolectric.buildActivity(MainDashboardActivity::class.java).setup().get()
    private val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    /**
     * Looks up a view in the latest toast's custom layout. The !! fails the test if the latest
     * toast has no custom view.
     */
    private fun toastText(id: Int) = ShadowToast.getLatestToast().view!!.findViewById<View>(id)

    @Test
    fun copyPutsTheTextOnTheClipboardAndConfirmsWithTheCustomToast() {
        // The test activity starts with an empty clipboard, so the helper reports empty until
        // copyText runs.
        assertTrue(isClipboardEmpty(activity))
        activity.copyText("bonjour")
        assertEquals("bonjour", clipboard.primaryClip!!.getItemAt(0).text)
        assertFalse(isClipboardEmpty(activity))
        assertEquals("Copied successfully", (toastText(R.id.textTitleToast) as TextView).text.toString())
        // A plain copy confirmation never shows the Undo label.
        assertEquals(View.GONE, toastText(R.id.textUndoToast).visibility)
    }

    @Test
    fun customToastShowsUndoOnlyForUnsavedAndDropsTheTickForNoResult() {
        showCustomToast(activity, "Unsaved successfully")
        // Of the messages tested, only "Unsaved successfully" shows the Undo label.
        assertEquals(View.VISIBLE, toastText(R.id.textUndoToast).visibility)
        showCustomToast(activity, "Add to Favourite successfully")
        assertEquals(View.GONE, toastText(R.id.textUndoToast).visibility)
        assertEquals(View.VISIBLE, toastText(R.id.imageTickToast).visibility)
        showCustomToast(activity, "No Result Found")
        // "No Result Found" hides the success tick but keeps its text as the title.
        assertEquals(View.GONE, toastText(R.id.imageTickToast).visibility)
        assertEquals("No Result Found", (toastText(R.id.textTitleToast) as TextView).text.toString())
    }

    @Test
    fun deleteDialogAnswersTrueForDeleteAndFalseForCancel() {
        val answers = mutableListOf<Boolean>()
        // The dialog's title comes from the argument, and the callback gets true for delete and
        // false for cancel.
        activity.clearAllConversationAndFavourite("Delete all chats?") { answers += it }
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("Delete all chats?", dialog.findViewById<TextView>(R.id.titleShowForDeleteMessage).text.toString())
        dialog.findViewById<View>(R.id.deleteChatText).performClick()
        // Tapping delete also dismisses the dialog.
        assertFalse(dialog.isShowing)
        activity.clearAllConversationAndFavourite("Delete?") { answers += it }
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.cancelChatText).performClick()
        assertEquals(listOf(true, false), answers)
    }
}
