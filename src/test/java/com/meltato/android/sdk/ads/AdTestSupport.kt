package com.meltato.android.sdk.ads

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.CommonAdsAction
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Idles the main looper until [check] holds, for at most about three seconds. */
internal fun waitFor(check: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    assertTrue("condition not reached", check())
}

/**
 * Each test's Application runs the library's start-up again on the JVM's one SDKBaseController: once the main looper
 * runs, it reads the stored config on IO threads and puts it in place of the controller's. Call before anything runs
 * the main looper: runs it until the start-up tells the app (onDataInitSuccessListener) that it is done.
 */
internal fun waitForStartUp() {
    val controller = SDKBaseController.getInstance()
    var done = false
    controller.onDataInitSuccessListener = CommonAdsAction { done = true }
    try { waitFor { done } } finally { controller.onDataInitSuccessListener = null }
}

/** Robolectric's active network has no INTERNET capability: give it one, as a Wi-Fi network has. */
internal fun putNetworkOnline() {
    val app = RuntimeEnvironment.getApplication()
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
    IkmSdkController.reloadNetworkState(app)
}
