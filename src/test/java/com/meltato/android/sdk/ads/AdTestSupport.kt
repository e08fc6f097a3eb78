package com.meltato.android.sdk.ads

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.meltato.android.sdk.IkmSdkController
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

/** Robolectric's active network has no INTERNET capability: give it one, as a Wi-Fi network has. */
internal fun putNetworkOnline() {
    val app = RuntimeEnvironment.getApplication()
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
    IkmSdkController.reloadNetworkState(app)
}
