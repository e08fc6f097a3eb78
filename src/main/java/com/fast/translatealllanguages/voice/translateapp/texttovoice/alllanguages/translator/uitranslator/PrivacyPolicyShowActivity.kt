/*
 * Shows the privacy policy screen through an inflated view binding and logs a screen_active
 * tracking event on creation. Its back control reuses the activity's back-press handling.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding.ActivityPrivacyPolicyShowBinding
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.sendTrackingFunction

class PrivacyPolicyShowActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPrivacyPolicyShowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the binding before setContentView, because its root becomes the content view and
        // its views are used below.
        binding = ActivityPrivacyPolicyShowBinding.inflate(layoutInflater)
        setContentView(binding.root)


        sendTrackingFunction(
            "screen_active",
            "action_type" to "screen",
            "action_name" to "privacy_policy",
        )

        // Delegates to onBackPressed, so tapping this control behaves like the system back action.
        binding.backPressPrivacyPolicy.setOnClickListener {
            onBackPressed()
        }

    }


}
