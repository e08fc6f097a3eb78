/*
 * Shows a full-screen, non-cancelable dialog that says a permission, GPS or internet connection is
 * needed and offers to open the matching system settings page. The whichTypeShowDialog string
 * chooses both the texts set in onCreate and the settings screen the yes button opens, so both
 * when blocks must use the same keys. While the dialog is up it keeps the shared
 * oneTimeDialogShowOnly flag true, which stops the permission helpers from stacking a second
 * dialog. Either button clears that flag. Both buttons report false through callBack, and the yes
 * button opens settings 100 ms later.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.content.res.AppCompatResources
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding.CustomDialogOpenLayoutBinding

/**
 * callBack is the callback the caller passed to its permission request; this dialog only ever
 * invokes it with false.
 */
class CustomSettingOpensDialog(var activity: Activity, private val whichTypeShowDialog: String,var callBack: (Boolean) -> Unit) : Dialog(activity,R.style.ThemeDialog){
    lateinit var binding: CustomDialogOpenLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CustomDialogOpenLayoutBinding.inflate(layoutInflater)

        // Because the dialog is not cancelable, back presses and outside taps cannot close it.
        // Only the two buttons dismiss it, and they are the only places that reset
        // oneTimeDialogShowOnly.
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(activity,R.color.transparent_colour))
        setContentView(binding.root)

        activity.sendTrackingFunction("screen_active",
            Pair("action_type","dialog"), Pair("action_name","setting_dialog"))

        // The flag is set as soon as the dialog is built; the request helpers read it and skip
        // creating another settings dialog while this one is open.
        oneTimeDialogShowOnly = true
        // A type string that matches none of these keys keeps the layout's own texts, and the yes
        // button then only dismisses.
        when (whichTypeShowDialog) {
            "Permission Camera" -> {
                binding.alterImageView.setImageResource(android.R.drawable.ic_dialog_alert)
                binding.titleTextShowDialog.text = "Required Permission "
                binding.contentTextShowDialog.text = "Please allow permission from settings to perform the camera translation feature."
                binding.yesButton.text = "Setting"
            }
            "Permission Notification" -> {
                binding.alterImageView.setImageResource(android.R.drawable.ic_dialog_alert)
                binding.titleTextShowDialog.text = "Permission denied!"
                binding.contentTextShowDialog.text = "Please allow notification permission from setting."
                binding.yesButton.text = "Setting"
            }
            "Gps" -> {
                binding.alterImageView.setImageResource(android.R.drawable.ic_dialog_alert)
                binding.titleTextShowDialog.text = "Gps Location"
                binding.contentTextShowDialog.text = "Are you want to enabled GPS"
                binding.yesButton.text = "Setting"
            }
            "Internet" -> {
                binding.alterImageView.setImageResource(android.R.drawable.ic_dialog_alert)
                binding.titleTextShowDialog.text = "No Internet!"
                binding.contentTextShowDialog.text = "Do you want to turn internet connection on ?"
                binding.yesButton.text = "Enable"
            }

            "Permission Gallery" -> {
                binding.alterImageView.setImageResource(android.R.drawable.ic_dialog_alert)
                binding.titleTextShowDialog.text = "No Permission "
                binding.contentTextShowDialog.text = "Please allow permission for image translation"
                binding.yesButton.text = "Setting"
            }

        }

        // Cancel closes the dialog and tells the caller the permission or setting is still
        // missing.
        binding.cancelButton.setOnClickListener {
            oneTimeDialogShowOnly = false
            dismiss()
            callBack(false)

        }
        binding.yesButton.setOnClickListener {
            oneTimeDialogShowOnly = false
            dismiss()
            // The caller is told false before settings opens; any grant made there is not reported
            // back through this callback.
            callBack(false)

            // Settings starts 100 ms after the dismiss, on the looper of the clicking thread,
            // which for a click listener is the main thread.
            Handler(Looper.myLooper()!!).postDelayed({
                when(whichTypeShowDialog){
                    "Permission Camera" -> {
                        // Opens this app's own details page, built from a package URI of
                        // activity.packageName, where the permission can be switched on.
                        val intent =  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package",activity.packageName, null)
                        intent.data = uri
                        activity.startActivity(intent)
                    }
                    "Permission Notification" -> {
                        val intent =  Intent()                                      //Intent to Notifcation Permission (can be enabled from here)
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS   //Opening Setting
                        intent.data = Uri.fromParts("package",activity.packageName, null)
                        activity.startActivity(intent)
                    }
                    "Gps" -> {
                        // GPS and internet go to system-wide settings screens rather than the app
                        // details page.
                        dismiss()
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        activity.startActivity(intent)
                    }
                    "Internet" -> {
                        dismiss()
                        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                        activity.startActivity(intent)
                    }

                    "Permission Gallery" -> {
                        val intent =  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package",activity.packageName, null)
                        intent.data = uri
                        activity.startActivity(intent)
                    }
                }
            },100)
        }
    }
}
