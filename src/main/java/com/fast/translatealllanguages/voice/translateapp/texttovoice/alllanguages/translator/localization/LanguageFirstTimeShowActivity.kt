/*
 * Shows a two-column grid of languages, lets the user pick an app locale, stores the choice under
 * "Language" in the "LanguageValue" preferences and applies it through LocaleChangeHelperClass.
 * onCreate reads the saved code, decides from the purchase state and the ConstantBoolean flags
 * whether to load a native ad, builds the grid and wires the go button. A tap on a grid item comes
 * back through langInterFace, which saves and applies the code at once. When the reload flag is
 * on, it also recreates the activity with adRefreshFirstLanguage set, so the next onCreate takes
 * the refresh ad branch. The go button stores the choice, increments the stored session count and
 * opens onboarding when that count is 1, or the dashboard otherwise.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import com.meltato.android.sdk.widgets.IkmWidgetMediaView
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.ParentTranslateActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding.ActivityLanguagesBinding
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator.MainDashboardActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator.OnBoardScreenActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.ConstantBoolean
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.getIAPPurchaseValueAlreadyUser
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.getLanguageSelectedShowUser
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.getSessionOpenLanguageShowUser
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.hideNavigationBar
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.sendTracking
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.sendTrackingFunction
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.setLanguageSelectedShowUser
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.setSessionOpenLanguageShowUser

import java.util.ArrayList

class LanguageFirstTimeShowActivity : ParentTranslateActivity(),
    LanguageItemClickInterface {
    private lateinit var binding: ActivityLanguagesBinding
    /**
     * Nullable because onViewCreated builds it only when a language code can be read;
     * langInterFace updates the highlight through it.
     */
    private var languageFirstChangeAdapter: LanguageFirstChangeAdapter? = null

    /**
     * Rebuilt from scratch on every onViewCreated call, including after recreate().
     */
    lateinit var list: ArrayList<LanguageModelClasss>
    /**
     * Code written back to preferences and applied as locale when the go button is pressed;
     * replaced on each grid tap.
     */
    private var languageCountryCode: String? = null
    /**
     * Starts from the stored name so the go button can save a name even if the user taps nothing.
     */
    private var languageNameSelected: String? = null

    private var mainAdsNative: IkmWidgetAdView? = null
    private var adBottomDefineLayout: ConstraintLayout? = null

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance and survives recreate(). When
         * true, both the go button and back jump to onboarding without saving anything.
         */
        var againCalledLanguageScreen = false
    }

    /**
     * Binds the custom native layout's title, body, call-to-action and media views, then loads the
     * "language_screen_native" placement into mainAdsNative.
     */
    private fun initNativeWidgetAd() {
        mainAdsNative = findViewById(R.id.main_ads_native)
        adBottomDefineLayout = findViewById<ConstraintLayout>(R.id.adBottomDefineLayout)
        val adLayout = LayoutInflater.from(this).inflate(R.layout.language_native_ad_layout, null, false) as? IkmWidgetAdLayout
        adLayout?.setTitleView(adLayout.findViewById<TextView>(R.id.custom_headline))
        adLayout?.setBodyView(adLayout.findViewById<TextView>(R.id.custom_body))
        adLayout?.setCallToActionView(adLayout.findViewById<TextView>(R.id.custom_call_to_action))
        adLayout?.setMediaView(adLayout.findViewById<IkmWidgetMediaView>(R.id.custom_media))

        // Both containers are shown before loading so the shimmer layout is visible while the ad
        // loads.
        mainAdsNative?.visibility = View.VISIBLE
        adBottomDefineLayout?.visibility = View.VISIBLE

        mainAdsNative?.loadAd(
            this,
            R.layout.language_native_ad_shimmer,
            adLayout!!,
            "language_screen_native",
            "language_screen_native",
            object : CustomSDKAdsListenerAdapter() {
                override fun onAdsLoaded() {
                    super.onAdsLoaded()
                    adBottomDefineLayout?.visibility = View.VISIBLE
                    mainAdsNative?.visibility = View.VISIBLE
                    adLayout.bodyView?.visibility = View.VISIBLE
                    adLayout.titleView?.visibility = View.VISIBLE
                }

                // Only the outer bottom container is hidden on failure; mainAdsNative keeps the
                // visibility set above.
                override fun onAdsLoadFail() {
                    super.onAdsLoadFail()
                    adBottomDefineLayout?.visibility = View.GONE
                }
            },
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Colours the status bar to match the language toolbar.
        window?.statusBarColor = ContextCompat.getColor(this, R.color.toolbar_language_new_colour)

        val sharedPreferences = getSharedPreferences("LanguageValue", Context.MODE_PRIVATE)
        // The fallback code depends on the reload flag ("hi" or "en"); the grid in onViewCreated
        // highlights the same fallback.
        languageCountryCode = if (ConstantBoolean.isCheckLanguageReload) sharedPreferences.getString("Language", "hi") else sharedPreferences.getString("Language", "en")

        // Sent on every creation, including after recreate().
        sendTrackingFunction("screen_active", Pair("action_type", "screen"), Pair("action_name", "first_language_screen"))

        // Paid users never get the ad. Unpaid users on a first visit (adRefreshFirstLanguage
        // false) get it, plus the "language" event unless againCalledLanguageScreen is set. After
        // a reload-mode tap, adRefreshFirstLanguage is true, so the ad loads again only when
        // isCheckLanguageReload is still on and the "language" event is not repeated.
        if (!getIAPPurchaseValueAlreadyUser()) {
            if (!ConstantBoolean.adRefreshFirstLanguage) {
                initNativeWidgetAd()
                if (!againCalledLanguageScreen) {
                    sendTracking("screen_active", Pair("action_type", "screen"), Pair("action_name", "language"))
                }
            } else {
                if (ConstantBoolean.isCheckLanguageReload) {
                    initNativeWidgetAd()
                }
            }
        } else {
            binding.mainAdsNative.visibility = View.GONE
        }
        // Preloads the same placement in reload mode whatever the purchase state, so the ad is
        // ready for the recreated screen.
        if (ConstantBoolean.isCheckLanguageReload) { SDKBaseController.getInstance().preloadNativeAd(this, "language_screen_native", "language_screen_native", null)
        }

        languageNameSelected = getLanguageSelectedShowUser()
        // Must run after languageCountryCode is set, because the grid uses it as the fallback
        // highlight.
        onViewCreated()
        binding.backPressLanguageScreen.setOnClickListener {
            onBackPressed()
        }

        // A stored session count of 1 is the case where the go button opens OnBoardScreenActivity,
        // so its ad is preloaded only then.
        if (!getIAPPurchaseValueAlreadyUser()) {
            val sessionOpenLanguageShowUser = getSessionOpenLanguageShowUser()
            if (sessionOpenLanguageShowUser != null) {
                if (sessionOpenLanguageShowUser == 1) {
                    SDKBaseController.getInstance().preloadNativeAd(this,"onboard_translate_text","onboard_translate_text",null
                    )
                }
            }
        }

        binding.checkUserSelectorIcon1.setOnClickListener {
            sendTrackingFunction("screen_active", Pair("action_type", "layout"), Pair("action_name", "go_button"))
            // On a repeat visit nothing is saved and the session count is left unchanged.
            if (againCalledLanguageScreen) {
                sendTracking("screen_active", Pair("action_type", "screen"), Pair("action_name", "Onboarding"))
                startActivity(Intent(this, OnBoardScreenActivity::class.java))
                finish()
            } else {
                if (languageNameSelected != null) {
                    setLanguageSelectedShowUser(languageNameSelected!!)
                }

                // Writing again here persists the fallback code from onCreate when the user
                // pressed go without tapping a language.
                val sharedPreferences = getSharedPreferences("LanguageValue", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                editor.putString("Language", languageCountryCode)
                editor.apply()

                LocaleChangeHelperClass.setLocaleCustomValue(this, languageCountryCode)

                // Example: stored count 1 saves 2 and opens onboarding; stored 2 saves 3 and opens
                // the dashboard. The second read returns the same value as savedSession.
                val savedSession = getSessionOpenLanguageShowUser()!!
                val plusSavedSession = savedSession.plus(1)
                val getSessionShowValueLanguage=getSessionOpenLanguageShowUser()
                if (getSessionShowValueLanguage==1) {
                    Log.d("TAG", "getFirebaseRemoteConfig : savedSession $savedSession")
                    Log.d("TAG", "getFirebaseRemoteConfig: plusSavedSession $plusSavedSession")
                    setSessionOpenLanguageShowUser(plusSavedSession)
                    startActivity(Intent(this, OnBoardScreenActivity::class.java))
                    finish()
                }
                else {
                    Log.d("TAG", "getFirebaseRemoteConfig : savedSession $savedSession")
                    Log.d("TAG", "getFirebaseRemoteConfig: plusSavedSession $plusSavedSession")
                    setSessionOpenLanguageShowUser(plusSavedSession)
                    startActivity(Intent(this, MainDashboardActivity::class.java))
                    finish()
                }
            }
        }

    }

    /**
     * Re-hides the navigation bar each time the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        hideNavigationBar()
    }

    /**
     * Pulses the go button between 110% and 120% of its size around its centre, one second each
     * way, repeating forever.
     */
    private fun startSizeScaleAnimation() {
        val startAnimation = ScaleAnimation(
            1.1f,
            1.2f,
            1.1f,
            1.2f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        startAnimation.duration = 1000
        startAnimation.repeatMode = Animation.REVERSE
        startAnimation.repeatCount = Animation.INFINITE
        binding.checkUserSelectorIcon1.startAnimation(startAnimation)
    }

    /**
     * Fills the 17 fixed languages and attaches the adapter with the code to highlight.
     */
    private fun onViewCreated() {
        list = ArrayList()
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
        // Indonesian and Malay codes carry a region part and are passed to the locale helper
        // exactly as written.
        list.add(LanguageModelClasss(R.drawable.indonesia, "Indonesia", "in-rID"))
        list.add(LanguageModelClasss(R.drawable.spanish, "Spanish", "es"))
        list.add(LanguageModelClasss(R.drawable.portuguese, "Portuguese", "pt"))
        list.add(LanguageModelClasss(R.drawable.japanese, "Japanese", "ja"))
        list.add(LanguageModelClasss(R.drawable.korean, "Korean", "ko"))
        list.add(LanguageModelClasss(R.drawable.malay, "Malaysia ", "ms-rMY"))
        list.add(LanguageModelClasss(R.drawable.russian, "Russian", "ru"))

        val sharedPreferences = getSharedPreferences("LanguageValue", Context.MODE_PRIVATE)
        // Falls back to languageCountryCode, so the highlight matches what the go button would
        // save.
        val selectedPrefixText = sharedPreferences.getString("Language", languageCountryCode)

        binding.languageRecyclerView.layoutManager = GridLayoutManager(this, 2)
        languageFirstChangeAdapter = selectedPrefixText?.let {
            LanguageFirstChangeAdapter(
                this,
                list,
                this,
                selectedPrefixText
            )
        }
        binding.languageRecyclerView.setHasFixedSize(true)
        binding.languageRecyclerView.adapter = languageFirstChangeAdapter
        // Always scrolls to the third item, whatever language is selected.
        binding.languageRecyclerView.scrollToPosition(2)
    }
    
    /**
     * Grid tap callback: saves and applies the code immediately and moves the adapter's highlight,
     * so the choice holds even if the user leaves before pressing go.
     */
    override fun langInterFace(countryName: String, countryCode: String) {
        val sharedPreferences = getSharedPreferences("LanguageValue", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString("Language", countryCode)
        editor.apply()
        languageNameSelected = countryName
        languageCountryCode = countryCode
        LocaleChangeHelperClass.setLocaleCustomValue(this, countryCode)
        languageFirstChangeAdapter?.updateSelector(countryCode)
        sendTrackingFunction("screen_active", Pair("action_type", "layout"), Pair("action_name", "${countryName}language"))
        // In reload mode the name is saved here and the screen is recreated so the new locale's
        // strings take effect. Without reload mode, the name is saved only by the go button.
        if (ConstantBoolean.isCheckLanguageReload) {
            setLanguageSelectedShowUser(countryName)
            // Makes the recreated onCreate skip the first-visit ad path and its "language"
            // tracking.
            ConstantBoolean.adRefreshFirstLanguage = true
            recreate()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (againCalledLanguageScreen) {
            sendTracking("screen_active", Pair("action_type", "screen"), Pair("action_name", "Onboarding"))
            startActivity(Intent(this, OnBoardScreenActivity::class.java))
            finish()
        }
    }
}
