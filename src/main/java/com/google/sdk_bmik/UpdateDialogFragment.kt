/*
 * Builds the update prompt from two fragment arguments, BaseAds_forceUpdate and
 * BaseAds_directLink. A missing argument counts as not forced, with no link.
 */
package com.google.sdk_bmik

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.meltato.android.sdk.R

/**
 * Asks the user to update the app. The update button opens directLink, or the app's store page
 * when the link is blank. A forced update can be neither dismissed nor postponed.
 */
class UpdateDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val forceUpdate = arguments?.getBoolean("BaseAds_forceUpdate") ?: false
        val directLink = arguments?.getString("BaseAds_directLink").orEmpty()
        // The cancel rule is set on the fragment rather than on the dialog, and it stops both back
        // presses and taps outside the dialog.
        isCancelable = !forceUpdate
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.sdk_update_title)
            .setMessage(R.string.sdk_update_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> openStore(directLink) }
        if (!forceUpdate) {
            builder.setNegativeButton(android.R.string.cancel, null)
        }
        val dialog = builder.create()
        if (forceUpdate) {
            dialog.setOnShowListener {
                // Replacing the button's own click listener after the dialog is shown skips
                // AlertDialog's automatic dismiss on click. A forced dialog therefore stays up
                // after the store opens.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { openStore(directLink) }
            }
        }
        return dialog
    }

    fun show(manager: FragmentManager) {
        show(manager, "UpdateDialogFragment")
    }

    private fun openStore(directLink: String) {
        // A blank or missing link, such as "" or "  ", falls back to the market URI built from
        // this app's package name.
        val link = directLink.ifBlank { "market://details?id=${requireContext().packageName}" }
        // runCatching swallows any failure to start the intent, such as no app handling the link,
        // so the tap then does nothing.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
    }
}
