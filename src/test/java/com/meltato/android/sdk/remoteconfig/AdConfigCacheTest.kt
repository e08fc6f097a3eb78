package com.meltato.android.sdk.remoteconfig

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.ads.waitFor
import com.meltato.android.sdk.model.db.CommonAdsDatabase
import com.meltato.android.sdk.model.dto.FullAdsDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdConfigCacheTest {
    private val app = RuntimeEnvironment.getApplication()
    private val controller = SDKBaseController.getInstance()
    private val dao = CommonAdsDatabase.getInstance(app).commonAdsDao()

    private fun storedFullAds(): FullAdsDto? = runBlocking { withContext(Dispatchers.IO) { dao.getFullAds() } }

    @Test
    fun fetchedFullAdsConfigIsCachedAndHandedToTheInterstitialController() {
        FirebaseRemoteConfig.getInstance().setFetchSource(
            mapOf("full_ads_config" to """{"startId":"start-unit","inAppId":"in-app-unit","inAppAdsName":"admob"}""")
        )
        controller.lastConfigFetchTime = 0
        controller.initWithActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
        waitFor { storedFullAds()?.inAppId == "in-app-unit" && controller.getInterAdsController()?.fullAds != null }
        val stored = storedFullAds()!!
        assertEquals(listOf("start-unit", "in-app-unit", "admob"), listOf(stored.startId, stored.inAppId, stored.inAppAdsName))
        assertEquals(stored.copy(idAuto = 0), controller.getInterAdsController()!!.fullAds!!.copy(idAuto = 0))
    }
}
