/*
 * Tests the controller's remote config handling once start-up is done. Fetched values reach the
 * callback and remoteConfigData, with the string, double and boolean forms of each value, but
 * full_ads_config is left out. checkUpdateRemoteConfig fetches again only when its block-time
 * argument allows it.
 */
package com.meltato.android.sdk.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.ads.waitFor
import com.meltato.android.sdk.ads.waitForStartUp
import com.meltato.android.sdk.listener.IKRemoteConfigCallback
import com.meltato.android.sdk.model.dto.SdkRemoteConfigDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    private val app = RuntimeEnvironment.getApplication()
    private val controller = SDKBaseController.getInstance()
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Null when the controller holds no entry for the key.
     */
    private fun stored(key: String) = controller.remoteConfigData[key]?.string

    // The start-up puts the values stored by an earlier run in place of the controller's: a fetch before it ends is undone.
    @Before
    fun startUpDone() = waitForStartUp()

    @Test
    fun fetchedValuesReachTheAppWithoutTheSdksOwnAdKeys() {
        // Three values: a number, a boolean and one of the SDK's ad keys, which must not reach the
        // app.
        remoteConfig.setFetchSource(mapOf("translate_limit" to "5", "show_rate" to "true", "full_ads_config" to "{}"))
        var delivered: List<SdkRemoteConfigDto>? = null
        controller.fetchNewRemoteConfigData(object : IKRemoteConfigCallback {
            override fun onDone(data: ArrayList<SdkRemoteConfigDto>) { delivered = data }
            override fun onFail() { delivered = emptyList() }
        })
        waitFor { delivered != null }
        // The value "5" is delivered both as its string and parsed as the double 5.0.
        assertTrue(delivered!!.any { it.string == "5" && it.double == 5.0 })
        assertEquals("5", stored("translate_limit"))
        assertTrue(controller.remoteConfigData["show_rate"]!!.boolean)
        assertFalse(controller.remoteConfigData.containsKey("full_ads_config"))
    }

    @Test
    fun checkUpdateFetchesAgainOnlyAfterItsBlockTime() {
        remoteConfig.setFetchSource(mapOf("limit_check" to "1"))
        // A block time of 0 fetches at once.
        controller.checkUpdateRemoteConfig(app, 0)
        waitFor { stored("limit_check") == "1" }

        remoteConfig.setFetchSource(mapOf("limit_check" to "2"))
        // Called again right after the first fetch with a block time of 300_000, no fetch happens:
        // the source says "2", but remote config still returns "1".
        controller.checkUpdateRemoteConfig(app, 300_000)
        assertEquals("1", remoteConfig.getString("limit_check"))

        controller.checkUpdateRemoteConfig(app, 0)
        // Remote config holds the new value as soon as the call returns, while remoteConfigData is
        // updated later, hence the wait below.
        assertEquals("2", remoteConfig.getString("limit_check"))
        waitFor { stored("limit_check") == "2" }
    }
}
