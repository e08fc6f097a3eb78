/*
 * Checks the SDK's start-up and tracking, which run inside the test Application's own start-up.
 * Start-up registers SdkAppManager.sdkHelper as a network callback and sets the Firebase user
 * properties and the Adjust config. Ads become ready only once the main looper runs. After that,
 * IkmSdkController passes activity lifecycle events and network changes on to the callbacks the
 * app adds. On lost and regained networks the SDK flips SdkAppManager.enabled before those app
 * callbacks are told. activityMap keeps one activity per class name, the newest.
 */
package com.meltato.android.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Looper
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.sdk_bmik.DeviceUtils
import com.google.sdk_bmik.SdkAppManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    /**
     * This is the Application that Robolectric built for this test; its start-up has already run
     * by this point.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Test
    fun applicationStartRegistersNetworkAndLifecycleTrackingAndInitializesAds() {
        assertSame(app, SDKBaseApplication.getInstance())
        assertTrue(shadowOf(connectivity).networkCallbacks.contains(SdkAppManager.sdkHelper))
        assertEquals("2.6.680-beta", FirebaseAnalytics.getInstance(app).userProperties["sdk_version"])
        assertEquals("production", Adjust.config.environment)
        // Ad set-up is posted to the main looper, so adsReady only holds once the looper has been
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SdkAppManager.adsReady)

        val seen = mutableListOf<String>()
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { seen += "created" }
            override fun onActivityStarted(a: Activity) { seen += "started" }
            override fun onActivityResumed(a: Activity) { seen += "resumed" }
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        }
        IkmSdkController.addActivityLifecycleCallbacks(callbacks)
        // The callbacks are removed in finally, so they are unregistered even if an assertion
        // fails.
        try {
            Robolectric.buildActivity(Activity::class.java).setup()
            assertEquals(listOf("created", "started", "resumed"), seen)
            // When an activity resumes, the SDK writes the device name as a user property and
            // reports the resume to Adjust.
            assertEquals(DeviceUtils.getDeviceName(), FirebaseAnalytics.getInstance(app).userProperties["model_device"])
            assertTrue(Adjust.resumed)
        } finally {
            IkmSdkController.removeActivityLifecycleCallbacks(callbacks)
        }
    }

    @Test
    fun lostAndRegainedNetworkTogglesTheSdkAndReachesTheAppsCallbacks() {
        val events = mutableListOf<String>()
        val callback = object : ConnectivityManager.NetworkCallback() {
            // Each event records SdkAppManager.enabled at the moment the callback runs.
            // "lost:false" therefore shows that the flag was flipped before the app's callback was
            // told.
            override fun onAvailable(network: Network) { events += "available:${SdkAppManager.enabled}" }
            override fun onLost(network: Network) { events += "lost:${SdkAppManager.enabled}" }
        }
        IkmSdkController.addOnNetworkConnectivityCallback(callback)
        try {
            val network = ShadowNetwork.newInstance(1)
            // The SDK's helper is called directly, in the same way the system would call a
            // registered callback.
            SdkAppManager.sdkHelper!!.onLost(network)
            assertFalse(SdkAppManager.enabled)
            SdkAppManager.sdkHelper!!.onAvailable(network)
            assertTrue(SdkAppManager.enabled)
            assertEquals(listOf("lost:false", "available:true"), events)
        } finally {
            IkmSdkController.removeOnNetworkConnectivityCallback(callback)
        }
    }

    // A screen opened while an older one of its class is closing is the one tracked.
    @Test
    fun aNewScreenIsTrackedInPlaceOfAClosingOneOfItsClass() {
        // The map is cleared so that only activities from this test can be found under the class
        // name.
        SdkAppManager.activityMap.clear()
        // The first activity is finishing but not yet destroyed when the second one is created.
        Robolectric.buildActivity(Activity::class.java).setup().get().finish()
        val new = Robolectric.buildActivity(Activity::class.java).create().get()
        assertSame(new, SdkAppManager.activityMap[Activity::class.java.name])
    }

    // Closing the older screen of a class leaves the newer one of that class tracked.
    @Test
    fun aNewScreenStaysTrackedWhenTheOldOneOfItsClassIsDestroyed() {
        SdkAppManager.activityMap.clear()
        val old = Robolectric.buildActivity(Activity::class.java).setup()
        old.get().finish()
        old.pause()
        val new = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Destroying the older activity after the newer one is tracked must not remove the newer
        // one's entry.
        old.stop().destroy()
        assertSame(new, SdkAppManager.activityMap[Activity::class.java.name])
    }
}
