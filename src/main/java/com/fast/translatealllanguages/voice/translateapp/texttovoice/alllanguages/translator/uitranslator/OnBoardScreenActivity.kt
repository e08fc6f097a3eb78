/*
 * Onboarding pager with three pages built from parallel resource arrays, a dots indicator tied to
 * the pager, and a native ad container. Unless the user has purchased, onCreate inflates an ad
 * layout and starts a load. Each page change records positionImage and launches dotSelectedUpdate
 * in lifecycleScope. dotSelectedUpdateUi swaps the buttons for each page and may inflate a fresh
 * layout and reload the ad. positionImage decides whether Next advances a page or opens the
 * dashboard.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.meltato.android.sdk.widgets.IkmWidgetMediaView
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.ParentTranslateActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding.ActivityOnBoardScreenBinding
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding.CustomViewPagerLayoutBinding
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization.LanguageFirstTimeShowActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.getIAPPurchaseValueAlreadyUser
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.hideNavigationBar
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.sendTrackingFunction
import kotlinx.coroutines.launch

/**
 * Three pages with dots; Skip, or Next on the last page ("Start"), opens the dashboard. The native
 * ad shows once loaded, and is hidden on failure, on the last page and for purchasers.
 */
class OnBoardScreenActivity : ParentTranslateActivity() {
    /**
     * Public because DotSelectedAdReloadListener and HideOnBoardAdsCoroutine change mainAdsNative
     * through it.
     */
    lateinit var binding: ActivityOnBoardScreenBinding
    /**
     * Index of the current page: written by the page-change callback and read by Next.
     */
    var positionImage = 0
    /**
     * Replaced on each load request; null if inflation does not produce an IkmWidgetAdLayout.
     */
    private var adLayout: IkmWidgetAdLayout? = null

    /**
     * The three arrays are indexed by page position and must stay the same length; imageList.size
     * sets both the page count and the last-page index.
     */
    private val imageList = intArrayOf(R.drawable.image_1_boarding_screen, R.drawable.image_2_boarding_screen, R.drawable.image_3_boarding_screen)
    private val titleList = intArrayOf(R.string.image_one_title, R.string.image_two_title, R.string.image_three_title)
    private val contentList = intArrayOf(R.string.image_one_content, R.string.image_two_content, R.string.image_three_content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sendTrackingFunction("screen_active", "action_type" to "screen", "action_name" to "onboarding_screen")

        if (!getIAPPurchaseValueAlreadyUser()) {
            inflateAdLayout()
            // The first request reports to AdLoadListener; reloads after page changes use
            // DotSelectedAdReloadListener instead.
            loadNativeAd(AdLoadListener(this, adLayout))
        } else {
            hideMainAdsNativeOnLoad(this)
        }

        binding.viewPagerTwoLoadScreen.adapter = OnBoardPagerAdapter()
        binding.dotsIndicatorOnBoarding.setViewPager2(binding.viewPagerTwoLoadScreen)
        // Fires for swipes and for the currentItem changes made by Next, which keeps positionImage
        // in step.
        binding.viewPagerTwoLoadScreen.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                positionImage = position
                lifecycleScope.launch {
                    dotSelectedUpdate(this@OnBoardScreenActivity, position)
                }
            }
        })

        binding.skipScreenBtn.setOnClickListener {
            openDashboard()
        }
        binding.nextScreenBtn.setOnClickListener {
            // With three pages, positions 0 and 1 advance one page and position 2 opens the
            // dashboard.
            if (positionImage < imageList.size - 1) {
                binding.viewPagerTwoLoadScreen.currentItem = positionImage + 1
            } else {
                openDashboard()
            }
        }
        binding.backPressBoardingScreen.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        hideNavigationBar()
    }

    /**
     * Each request gets a fresh ad layout, as the previous one stays inside the widget's old
     * container.
     */
    private fun inflateAdLayout() {
        // The safe cast leaves adLayout null if the layout root is not an IkmWidgetAdLayout; every
        // later step then does nothing and loadNativeAd returns early.
        adLayout = LayoutInflater.from(this).inflate(R.layout.native_ad_on_boarding_layout, null, false) as? IkmWidgetAdLayout
        adLayout?.titleView = adLayout?.findViewById<TextView>(R.id.custom_headline)
        adLayout?.bodyView = adLayout?.findViewById<TextView>(R.id.custom_body)
        adLayout?.callToActionView = adLayout?.findViewById<TextView>(R.id.custom_call_to_action)
        adLayout?.mediaView = adLayout?.findViewById<IkmWidgetMediaView>(R.id.custom_media)
    }

    private fun loadNativeAd(listener: CustomSDKAdsListenerAdapter) {
        // No request is made without a layout to fill.
        val layout = adLayout ?: return
        // The shimmer layout shows while loading, and the same placement string is passed for both
        // string arguments.
        binding.mainAdsNative.loadAd(
            this,
            R.layout.native_ad_on_boarding_shimmer,
            layout,
            "onboard_translate_text",
            "onboard_translate_text",
            listener
        )
    }

    /**
     * The last page swaps Next for Start and hides the ad; coming back from it, or after a failed
     * load, the ad is requested again.
     */
    fun dotSelectedUpdateUi(position: Int) {
        // With three pages, this is position 2.
        if (position == imageList.size - 1) {
            hideSkipButtonStartText(this)
            hideMainAdsNativeOnLastPage(this)
        } else {
            showSkipButtonNextText(this)
            // Reloads only when the container is not showing and the user has not purchased, for
            // example after coming back from the last page, which hid it.
            if (binding.mainAdsNative.visibility != View.VISIBLE && !getIAPPurchaseValueAlreadyUser()) {
                inflateAdLayout()
                loadNativeAd(DotSelectedAdReloadListener(this, adLayout))
            }
        }
    }

    private fun openDashboard() {
        startActivity(Intent(this, MainDashboardActivity::class.java))
        // Finishing removes onboarding from the back stack.
        finish()
    }

    /**
     * Back returns to the language screen, which then leads back here.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Set before the screen is started, so it is already in place when that screen opens.
        LanguageFirstTimeShowActivity.againCalledLanguageScreen = true
        startActivity(Intent(this, LanguageFirstTimeShowActivity::class.java))
        finish()
    }

    /**
     * Declared inner so it can read the activity's three arrays directly.
     */
    inner class OnBoardPagerAdapter : RecyclerView.Adapter<OnBoardPagerAdapter.PageHolder>() {
        inner class PageHolder(val pageBinding: CustomViewPagerLayoutBinding) : RecyclerView.ViewHolder(pageBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            return PageHolder(CustomViewPagerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.pageBinding.howToUseCenterImageLoad.setImageResource(imageList[position])
            holder.pageBinding.titleTextView.setText(titleList[position])
            holder.pageBinding.contentTextView.setText(contentList[position])
        }

        /**
         * The page count follows imageList, so the other two arrays need at least as many entries.
         */
        override fun getItemCount(): Int = imageList.size
    }
}
