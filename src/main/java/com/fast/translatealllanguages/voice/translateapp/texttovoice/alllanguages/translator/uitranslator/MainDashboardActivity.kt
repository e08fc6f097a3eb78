/*
 * Home screen: builds its layout, logs a screen-view tracking event and opens a settings bottom
 * sheet from the menu button. Each resume hides the navigation bar. If LanguagesChangeActivity has
 * set its clickLanguageAny flag, the screen also rebuilds itself once. The language entry reads
 * the stored code from the same preferences keys that LocaleChangeHelperClass uses.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.ParentTranslateActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding.ActivityMainDashboardBinding
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding.MenuBottomSheetDialogLayoutBinding
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization.LanguagesChangeActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.feedbackDialogShow
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.hideNavigationBar
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.sendTrackingFunction
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.shareApp

/**
 * Home screen. Its settings sheet leads to the language picker, the privacy policy, rating,
 * sharing and feedback.
 */
class MainDashboardActivity : ParentTranslateActivity() {
    /**
     * Set in onCreate before any listener can use it.
     */
    private lateinit var binding: ActivityMainDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sendTrackingFunction("screen_active", "action_type" to "screen", "action_name" to "main_dashboard")

        binding.menuSettingButton.setOnClickListener {
            settingMenuShow()
        }
    }

    override fun onResume() {
        super.onResume()
        hideNavigationBar()
        // A language confirmed in LanguagesChangeActivity takes effect once this screen is rebuilt.
        if (LanguagesChangeActivity.clickLanguageAny) {
            // Cleared before recreate so the rebuilt instance's own onResume does not trigger
            // another recreate.
            LanguagesChangeActivity.clickLanguageAny = false
            recreate()
        }
    }

    /**
     * A new sheet and binding are built on every tap, and each button dismisses the sheet before
     * acting.
     */
    private fun settingMenuShow() {
        val bindingMenu = MenuBottomSheetDialogLayoutBinding.inflate(layoutInflater)
        val menuBottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        menuBottomSheetDialog.setContentView(bindingMenu.root)
        // Logged each time the sheet is built, as a dialog event rather than a screen view.
        sendTrackingFunction("screen_active", "action_type" to "dialog", "action_name" to "setting_dialog")

        bindingMenu.languageSettingButton.setOnClickListener {
            menuBottomSheetDialog.dismiss()
            // Falls back to "en" when no language has been stored; the code is passed on as the
            // "langPositionRadio" extra.
            val languageCode = getSharedPreferences("LanguageValue", Context.MODE_PRIVATE).getString("Language", "en")
            startActivity(Intent(this, LanguagesChangeActivity::class.java).putExtra("langPositionRadio", languageCode))
        }
        bindingMenu.privacyPolicySettingButton.setOnClickListener {
            menuBottomSheetDialog.dismiss()
            startActivity(Intent(this, PrivacyPolicyShowActivity::class.java))
        }
        bindingMenu.rateUSSettingButton.setOnClickListener {
            menuBottomSheetDialog.dismiss()
            // The rate button passes false and the feedback button passes true to the same dialog
            // helper.
            feedbackDialogShow(false)
        }
        bindingMenu.shareAppSettingButton.setOnClickListener {
            menuBottomSheetDialog.dismiss()
            shareApp()
        }
        bindingMenu.feedBackSettingButton.setOnClickListener {
            menuBottomSheetDialog.dismiss()
            feedbackDialogShow(true)
        }
        menuBottomSheetDialog.show()
    }
}
