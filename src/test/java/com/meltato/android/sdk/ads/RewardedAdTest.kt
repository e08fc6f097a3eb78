/*
 * Exercises the rewarded path: config reaches Room from remote config or a direct insert, the
 * controller or RewardedManager loads units, and shows report to a listener that records showed,
 * rewarded, dismiss and fail codes. rewardedManager() enables rewarded ads and then gets the
 * manager for the test activity, so it has to run before a load or show that reads its fields.
 * After each test the stored rows, the no-fill set and the singleton manager's four ad fields are
 * cleared, and rewarded ads are disabled again. The cases cover the loading dialog, showing from
 * the loaded callback, fallback to the other reward unit, MAX and Ad Manager units against the
 * default ad, and a show with nothing loaded.
 */
package com.meltato.android.sdk.ads

import android.app.Activity
import android.os.Looper
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.sdk_bmik.RewardedManager
import com.google.sdk_bmik.loadRewardAds
import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.dialogs.SDKDialogLoading
import com.meltato.android.sdk.listener.CustomSDKRewardedAdsListener
import com.meltato.android.sdk.listener.IkmLoadRewardAdListener
import com.meltato.android.sdk.model.db.CommonAdsDatabase
import com.meltato.android.sdk.model.dto.RewardedAdsDetails
import com.meltato.android.sdk.model.dto.SDKErrorCode
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {
    private val controller = SDKBaseController.getInstance()
    private val dao = CommonAdsDatabase.getInstance(RuntimeEnvironment.getApplication()).commonAdsDao()
    /**
     * JUnit makes a new test instance per test, so each test gets its own started activity and
     * event list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val listener = object : CustomSDKRewardedAdsListener {
        override fun onAdShowed() { events += "showed" }
        override fun onAdsDismiss() { events += "dismiss" }
        override fun onAdsRewarded() { events += "rewarded" }
        override fun onAdsShowFail(errorCode: Int) { events += "fail:$errorCode" }
    }

    @Before
    fun online() = putNetworkOnline()

    @After
    fun clear() {
        runBlocking { withContext(Dispatchers.IO) { dao.deleteRewardedAds() } }
        MobileAds.noFillAdUnitIds.clear()
        // RewardedManager.instance is shared across tests, so every held ad (own, Ad Manager,
        // backup and default) is dropped.
        RewardedManager.instance?.apply { admobAd = null; adManagerAd = null; admobBackupAd = null; admobDefaultAd = null }
        IkmSdkController.setEnableRewarded(false)
    }

    // Rewarded ads enabled as an app enables them; the controller is made for the activity, as a show makes it.
    private fun rewardedManager(): RewardedManager {
        IkmSdkController.setEnableRewarded(true)
        // Rewarded ads are enabled first, and the non-null assertion fails the test at once if no
        // manager comes back.
        return controller.getRewardAdsController(activity)!!
    }

    private fun storeInAppReward(unit: String, network: String = "admob") = runBlocking { withContext(Dispatchers.IO) {
        dao.insertRewardedAds(listOf(RewardedAdsDetails(true, network, unit, "in_app", "reward")))
    } }

    @Test
    fun rewardedConfigIsCachedThenItsAdShowsAfterTheLoadingDialogWithTheReward() {
        // A single enabled AdMob entry for screen "in_app" with unit "reward-unit", given as the
        // remote config's JSON value.
        FirebaseRemoteConfig.getInstance().setFetchSource(mapOf("rewarded_ads_config" to
            """[{"enableAds":true,"adsName":"admob","idAds":"reward-unit","screenName":"in_app","adsType":"reward"}]"""))
        // The last fetch time goes back to 0, so initAdsConfig does not start from a time set by
        // an earlier test.
        controller.lastConfigFetchTime = 0
        controller.initAdsConfig(activity, true)
        val rewarded = rewardedManager()
        // The config counts as cached once the DAO returns a non-empty list of rewarded rows.
        waitFor { runBlocking { withContext(Dispatchers.IO) { dao.getRewardedAds() } }.isNotEmpty() }
        controller.loadRewardedAds(activity, "in_app")
        // The load is done when the manager's AdMob ad carries the configured unit.
        waitFor { rewarded.admobAd?.adUnitId == "reward-unit" }
        controller.showRewardedAds(activity, "in_app", "in_app", listener)
        // idle() runs only due tasks: the loading dialog is up and nothing has been reported yet.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is SDKDialogLoading && dialog.isShowing)
        assertEquals(emptyList<String>(), events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(dialog.isShowing)
        // The show after the loading dialog tells the app of the reward and the dismiss, not of the showed step.
        assertEquals(listOf("rewarded", "dismiss"), events)
    }

    @Test
    fun adShownFromItsLoadedCallbackIsTheOneJustLoaded() {
        storeInAppReward("reward-unit")
        val rewarded = rewardedManager()
        // The show runs from inside onAdsLoaded, so it has to pick up the ad that has just been
        // stored.
        runBlocking { loadRewardAds(controller, activity, "in_app", object : IkmLoadRewardAdListener {
            override fun onAdsLoaded() = rewarded.showRewardedAds(activity, "in_app", "in_app", listener)
            override fun onAdsLoadFail(errorCode: Int) { events += "load fail" }
        }) }
        waitFor { "dismiss" in events || events.any { "fail" in it } }
        assertEquals(listOf("showed", "rewarded", "dismiss"), events)
        // After the show the manager no longer holds the AdMob ad it presented.
        assertEquals(null, rewarded.admobAd)
    }

    @Test
    fun failedLoadFallsBackToTheOtherRewardUnit() {
        MobileAds.noFillAdUnitIds += "reward-no-fill"
        storeInAppReward("reward-no-fill")
        val rewarded = rewardedManager()
        controller.loadRewardedAds(activity, "in_app")
        waitFor { rewarded.admobAd != null }
        // "reward-no-fill" answers no fill, so the loaded ad is for the unit that getOtherReward()
        // names.
        assertEquals(controller.getOtherReward().idAds, rewarded.admobAd!!.adUnitId)
    }

    @Test
    fun maxRewardedAdIsShownBeforeTheDefaultAdAndReportsRewardAndDismiss() {
        storeInAppReward("max-reward-unit", "max")
        val rewarded = rewardedManager()
        controller.loadRewardedAds(activity, "in_app")
        // The wait is for the default ad, because the MAX unit is loaded alongside it.
        waitFor { rewarded.admobDefaultAd != null }
        rewarded.showRewardedAds(activity, "in_app", "in_app", listener)
        waitFor { "dismiss" in events }
        assertEquals(listOf("showed", "rewarded", "dismiss"), events)
        // The default ad is still held after the show, so what was shown came first from the MAX
        // unit.
        assertNotNull(rewarded.admobDefaultAd)
    }

    @Test
    fun secondShowDoesNotReuseTheShownAdManagerAd() {
        storeInAppReward("gam-reward-unit", "admanager")
        val rewarded = rewardedManager()
        controller.loadRewardedAds(activity, "in_app")
        waitFor { rewarded.adManagerAd != null && rewarded.admobDefaultAd != null }
        rewarded.showRewardedAds(activity, "in_app", "in_app", listener)
        // Two shows are requested back to back. The expected list has two showed/rewarded pairs
        // and only one dismiss.
        rewarded.showRewardedAds(activity, "in_app", "in_app", listener)
        waitFor { "dismiss" in events }
        assertEquals(listOf("showed", "rewarded", "showed", "rewarded", "dismiss"), events)
    }

    @Test
    fun showWithNoLoadedAdFailsWithoutReward() {
        rewardedManager().showRewardedAds(activity, "in_app", "in_app", listener)
        // Nothing was stored or loaded, so the show fails during the call with
        // NOT_VALID_ADS_TO_SHOW and no reward.
        assertEquals(listOf("fail:${SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code}"), events)
    }
}
