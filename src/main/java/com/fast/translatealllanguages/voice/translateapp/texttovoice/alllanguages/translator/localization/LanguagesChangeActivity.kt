/*
 * Lets the user pick the app's display language from a fixed grid and applies it when the go
 * button is pressed. onCreate sets up the screen and loads a native ad unless the purchase flag is
 * set. It then reads the starting language code from the "langPositionRadio" intent extra and
 * builds the list and adapter. Taps in the adapter call back langInterFace, which records the
 * chosen code and name, moves the highlight and marks that a choice was made. The go button saves
 * and applies that choice only if one was made, then leaves through onBackPressed.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.ParentTranslateActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding.ActivityLanguagesBinding
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.getIAPPurchaseValueAlreadyUser
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.getLanguageSelectedShowUser
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.hideNavigationBar
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.sendTrackingFunction
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.setLanguageSelectedShowUser

class LanguagesChangeActivity : ParentTranslateActivity(),
    LanguageItemClickInterface {

    companion object {
        /**
         * Set to true only when the go button commits a choice; nothing in this class sets it back
         * to false, and other code can read it.
         */
        var clickLanguageAny = false
    }

    private lateinit var binding: ActivityLanguagesBinding
    /**
     * The language code passed in by the launching screen; it is asserted non-null in onCreate, so
     * starting this activity without the extra throws.
     */
    private var langPositionRadio: String? = null
    /**
     * The code that will be saved. The default is overwritten in onCreate by the intent value, and
     * later by each tap.
     */
    private var countryCode = "en"
    /**
     * Gate for saving: it stays false until langInterFace runs, so pressing go without tapping a
     * language only goes back.
     */
    private var chooseLanguagesUserANy: Boolean = false
    lateinit var list: ArrayList<LanguageModelClasss>
    /**
     * Starts as the stored display name and is replaced by the tapped name; it is written back
     * only when the go button commits.
     */
    private var languageNameSelected: String? = null
    private var languageFirstChangeAdapter: LanguageFirstChangeAdapter? = null

    private fun initNativeWidgetAd() {
        val frameLayout: IkmWidgetAdView? = findViewById(R.id.main_ads_native)
        val customAdView = LayoutInflater.from(this).inflate(
            R.layout.language_native_ad_layout, null, false
        ) as? IkmWidgetAdLayout
        // Binds the custom layout's headline, body, call-to-action and media views to the ad
        // layout's slots so the SDK can fill them.
        customAdView?.titleView = customAdView?.findViewById(R.id.custom_headline)
        customAdView?.bodyView = customAdView?.findViewById(R.id.custom_body)
        customAdView?.callToActionView = customAdView?.findViewById(R.id.custom_call_to_action)
        customAdView?.mediaView = customAdView?.findViewById(R.id.custom_media)

        // Shows the shimmer layout while loading; the safe call skips loading when the layout has
        // no ad view.
        frameLayout?.loadAd(
            this@LanguagesChangeActivity,
            R.layout.language_native_ad_shimmer,
            customAdView!!,
            "language_screen_native",
            "language_screen_native",
            object : CustomSDKAdsListenerAdapter() {
                override fun onAdsLoaded() {
                    super.onAdsLoaded()
                    // Body and title are made visible only once an ad has loaded.
                    customAdView.bodyView?.visibility = View.VISIBLE
                    customAdView.titleView?.visibility = View.VISIBLE
                }

                override fun onAdsLoadFail() {
                    super.onAdsLoadFail()
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        hideNavigationBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.statusBarColor =
            (ContextCompat.getColor(this, R.color.toolbar_language_new_colour))
        sendTrackingFunction(
            "screen_active",
            "action_type" to "screen",
            "action_name" to "language_screen"
        )

        // For users with the purchase flag, both ad containers are hidden instead of loading an
        // ad.
        if (!getIAPPurchaseValueAlreadyUser()) {
            initNativeWidgetAd()
        } else {
            binding.mainAdsNative.visibility = View.GONE
            binding.adBottomDefineLayout.visibility = View.GONE
        }
        languageNameSelected = getLanguageSelectedShowUser()
        langPositionRadio = intent?.extras?.getString("langPositionRadio")
        countryCode = langPositionRadio.toString()

        // Passes the incoming code so the adapter can mark the item that starts out selected.
        onViewCreated(langPositionRadio!!)

        binding.backPressLanguageScreen.setOnClickListener {
            onBackPressed()
        }

        binding.checkUserSelectorIcon1.setOnClickListener {
            sendTrackingFunction(
                "screen_active",
                "action_type" to "layout",
                "action_name" to "go_button"
            )

            // Example: the user taps French, so countryCode is "fr" and the flag is true. Go then
            // writes "Language"="fr" to the "LanguageValue" preferences and calls
            // setLocaleCustomValue(this, "fr").
            if (chooseLanguagesUserANy) {
                val sharedPreferences: SharedPreferences =
                    getSharedPreferences("LanguageValue", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                editor.putString("Language", countryCode)
                editor.apply()
                clickLanguageAny = true
                // The display name is stored only when it is non-null.
                languageNameSelected?.let { setLanguageSelectedShowUser(it) }

                LocaleChangeHelperClass.setLocaleCustomValue(this, countryCode)
            }

            // Both branches leave the screen, whether or not anything was saved.
            onBackPressed()
        }
    }

    /**
     * Pulses the go button between 1.2x and 1.1x around its centre. Each leg lasts 1000 ms, and
     * the animation reverses forever.
     */
    private fun startSizeScaleAnimation() {
        val zoomAnimation = ScaleAnimation(
            1.2f,
            1.1f,
            1.2f,
            1.1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

        zoomAnimation.duration = 1000
        zoomAnimation.repeatMode =
            Animation.REVERSE // animation will start from end point once ended.
        zoomAnimation.repeatCount = Animation.INFINITE
        binding.checkUserSelectorIcon1.startAnimation(zoomAnimation)
    }


    /**
     * Builds 17 fixed entries in grid order, two per row. The Indonesian and Malay codes carry a
     * region part in Android resource-qualifier style and are passed on unchanged.
     */
    private fun onViewCreated(langPositionRadio: String) {
        list = java.util.ArrayList()
        list.add(LanguageModelClasss(R.drawable.arabic_svg, "Arabic", "ar"))
        list.add(LanguageModelClasss(R.drawable.afrikaans_svg, "Afrikaans", "af"))
        list.add(LanguageModelClasss(R.drawable.bengali, "Bengali", "bn"))
        list.add(LanguageModelClasss(R.drawable.chinaese, "Chinese", "zh"))
        list.add(LanguageModelClasss(R.drawable.czech, "Czech", "cs"))
        list.add(LanguageModelClasss(R.drawable.dansk, "Danish", "da"))
        list.add(LanguageModelClasss(R.drawable.english_svg, "English", "en"))
        list.add(LanguageModelClasss(R.drawable.french_svg, "French", "fr"))
        list.add(LanguageModelClasss(R.drawable.telugu, "Hindi", "hi"))
        list.add(LanguageModelClasss(R.drawable.italian, "Italian", "it"))
        list.add(LanguageModelClasss(R.drawable.indonesia, "Indonesia", "in-rID"))
        list.add(LanguageModelClasss(R.drawable.spanish, "Spanish", "es"))
        list.add(LanguageModelClasss(R.drawable.portuguese, "Portuguese", "pt"))
        list.add(LanguageModelClasss(R.drawable.japanese, "Japanese", "ja"))
        list.add(LanguageModelClasss(R.drawable.korean, "Korean", "ko"))
        list.add(LanguageModelClasss(R.drawable.malay, "Malaysia ", "ms-rMY"))
        list.add(LanguageModelClasss(R.drawable.russian, "Russian", "ru"))
        binding.languageRecyclerView.layoutManager =
            GridLayoutManager(this@LanguagesChangeActivity, 2)
        languageFirstChangeAdapter =
            LanguageFirstChangeAdapter(
                this@LanguagesChangeActivity,
                list,
                this@LanguagesChangeActivity, langPositionRadio
            )
        (binding.languageRecyclerView.setHasFixedSize(true));
        binding.languageRecyclerView.adapter = languageFirstChangeAdapter
    }

    /**
     * Called by the adapter when a language is tapped; it only records the choice, and nothing is
     * saved until the go button is pressed.
     */
    override fun langInterFace(countryName: String, countryCode: String) {
        this.countryCode = countryCode
        languageNameSelected = countryName
        // Moves the adapter's highlight to the tapped code.
        languageFirstChangeAdapter?.updateSelector(countryCode)
        chooseLanguagesUserANy = true


        // The action name joins the name and "language" with no separator, so French gives
        // "Frenchlanguage".
        sendTrackingFunction(
            "screen_active",
            "action_type" to "layout",
            "action_name" to "$countryName" + "language"
        )
    }
}
