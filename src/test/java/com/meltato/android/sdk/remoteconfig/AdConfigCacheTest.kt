/*
 * Checks that the remote config fetched when an activity starts is stored in the SDK's ads
 * database and passed to the controller. fetchAtActivityStart sets the config source, resets
 * lastConfigFetchTime and starts the shared controller with a new activity. The test then polls
 * the stored full-ads row, the interstitial controller's fullAds and the list of ignored billing
 * users until all three reflect the fetched config. The controller and the database are shared
 * with the other tests run in the same process.
 */
package com.meltato.android.sdk.remoteconfig

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.sdk_bmik.SdkPreferences
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.ads.waitFor
import com.meltato.android.sdk.model.db.CommonAdsDatabase
import com.meltato.android.sdk.model.dto.FullAdsDto
import com.meltato.android.sdk.model.dto.UserBillingDetail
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

    /**
     * The DAO is read on Dispatchers.IO inside runBlocking, which gives a blocking read that can
     * be polled from waitFor.
     */
    private fun storedFullAds(): FullAdsDto? = runBlocking { withContext(Dispatchers.IO) { dao.getFullAds() } }

    private fun fetchAtActivityStart(config: Map<String, String>) {
        FirebaseRemoteConfig.getInstance().setFetchSource(config)
        // A last fetch time of 0 lets the controller's fetch on activity start go ahead, whatever
        // fetch came before.
        controller.lastConfigFetchTime = 0
        controller.initWithActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
    }

    private fun fullAdsConfig(inAppId: String) = """{"startId":"start-unit","inAppId":"$inAppId","inAppAdsName":"admob"}"""

    @Test
    fun bundledDefaultsAtStartThenEachFetchedConfigAreCached() {
        // The application's start, nothing fetched yet: the bundled ik_sdk_config's first_ads_type is stored.
        waitFor { SdkPreferences.getString("FIRST_ADS_TYPE", null) == "open" }

        // The user whose order the config marks as ignored. contains() below compares by
        // UserBillingDetail equality with this value.
        val ignored = UserBillingDetail("GPA.3301-0001", "2024-01-01 00:00:00")
        fetchAtActivityStart(mapOf("full_ads_config" to fullAdsConfig("in-app-unit"),
            "purchase_user_ignore" to """[{"orderId":"${ignored.orderId}","endDate":"${ignored.endDate}"}]"""))
        // The three places are written at different moments after the fetch, so all three are
        // waited on together.
        waitFor { storedFullAds()?.inAppId == "in-app-unit" && controller.getInterAdsController()?.fullAds != null &&
            runBlocking { controller.getListUserBilling() }.contains(ignored) }
        val stored = storedFullAds()!!
        assertEquals(listOf("start-unit", "in-app-unit", "admob"), listOf(stored.startId, stored.inAppId, stored.inAppAdsName))
        // idAuto is zeroed on both copies, so the comparison covers every other field of the
        // stored row and of the loaded config.
        assertEquals(stored.copy(idAuto = 0), controller.getInterAdsController()!!.fullAds!!.copy(idAuto = 0))

        // The fetching flag was cleared after the load: a later fetch is loaded too.
        fetchAtActivityStart(mapOf("full_ads_config" to fullAdsConfig("next-unit")))
        waitFor { storedFullAds()?.inAppId == "next-unit" }
    }

    // getOpenDf reads the cached default open ads, then calls its callback.
    @Test
    fun getOpenDfCallsBackOnceTheDefaultOpenAdsAreRead() {
        var called = false
        controller.getOpenDf { called = true }
        // The callback comes after the read, not before getOpenDf returns, so the test polls the
        // flag.
        waitFor { called }
    }
}
