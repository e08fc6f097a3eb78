package com.meltato.android.sdk.ads

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization.LanguagesChangeActivity
import com.meltato.android.sdk.model.db.CommonAdsDatabase
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Before
import com.meltato.android.sdk.IkmSdkController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NativeAdTest {
    private val dao = CommonAdsDatabase.getInstance(RuntimeEnvironment.getApplication()).commonAdsDao()

    // The language screen's native slot, as the banner_ads_config of remote config stores it.
    private fun configure(unit: String) = runBlocking {
        withContext(Dispatchers.IO) {
            dao.insertBannerAds(listOf(BannerAdsDto("language_screen_native", adsDetails = listOf(AdsDetail("admob", unit, "native", true)))))
        }
    }

    @Before
    fun online() = putNetworkOnline()

    @After
    fun clear() { runBlocking { withContext(Dispatchers.IO) { dao.deleteBannerAds() } } }

    private fun languageScreen() = Robolectric.buildActivity(LanguagesChangeActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LanguagesChangeActivity::class.java).putExtra("langPositionRadio", "en")).setup().get()

    @Test
    fun languageScreenShowsTheLoadedNativeAdInItsLayout() {
        configure("native-unit")
        val activity = languageScreen()
        val slot = activity.findViewById<IkmWidgetAdView>(R.id.main_ads_native)
        waitFor { slot.findViewById<TextView>(R.id.custom_headline)?.text?.startsWith("native-unit") == true }
        assertEquals(View.VISIBLE, slot.findViewById<TextView>(R.id.custom_headline).visibility)
    }
}
