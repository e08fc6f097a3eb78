/*
 * Holds process-wide SDK state: one-time setup of ads config, an analytics user property and
 * billing. It also keeps the config and placement lists set by the host app and exposes flags read
 * from preferences. Background work runs on a main-thread scope backed by a SupervisorJob.
 * subscribeTopics checks for an installed package, reads a short message from a local port, and
 * validates its key part. When the key is valid, it subscribes to Firebase messaging topics.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.billing.BillingHelper
import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object SdkHelper {
    private val _placementList: ArrayList<Any> = arrayListOf()
    @JvmStatic
    fun getItems(): List<String> = placementList.orEmpty()
    @JvmStatic
    fun isInterNclEnabled(): Boolean = getBooleanPref("enable_interNCL")
    @JvmStatic
    fun isOpenNclEnabled(): Boolean = getBooleanPref("enable_openNCL")
    private var enabled: Boolean = false
    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        // Only turning the flag on launches work. The flag itself is set without waiting for the
        // launched call.
        if (enabled) {
            scope.launch {
                SDKBaseController.getInstance().CancelJobDelayAction {
                }
            }
        }
        this.enabled = enabled
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    /**
     * With a SupervisorJob, one failed child does not cancel the scope or its other children.
     */
    internal val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private var initialized: Boolean = false
    internal var configList: List<Any>? = null
    internal var placementList: List<String>? = null
    val containAdActivities = ArrayList<String>()

    @JvmStatic
    fun setConfigList(list: List<Any>?) {
        // A null list is ignored and the previous value stays, so these setters cannot clear a
        // list.
        list?.let { this.configList = it }
    }

    @JvmStatic
    fun setPlacementList(list: List<String>?) {
        list?.let { this.placementList = it }
    }

    @JvmStatic
    fun init(activity: Activity?, enableSdkFunction: Boolean, enableIAPFunction: Boolean) {
        // Later calls return at once, so if the first call had a null activity, analytics and
        // billing are not set up by a later one.
        if (initialized) return
        initialized = true
        SDKBaseController.getInstance()
            .initAdsConfig(activity, enableSdkFunction)

        if (activity != null) {
            FirebaseAnalytics.getInstance(activity)
                .setUserProperty("model_device", SdkAppManager.lazyValue)

            AdsLogger.logDebugIfEnabled(" enableIAPFunction:${enableIAPFunction}")
            if (enableIAPFunction) {
                // Billing starts only when IAP is requested and _base64 is not blank.
                if (_base64.isNotBlank()) {
                    BillingHelper.getInstance().initBilling(activity)
                }
            }
        }
    }

    private val _base64 =
        "YOUR_BASE64_ENCODED_PUBLIC_KEY"

    @JvmStatic
    fun subscribeTopics(context: Activity) {
        // An exception during the check counts the same as the package not being installed.
        val igm1or2 = runCatching {
            val isPackageInstalled = IkmSdkUtils.isPackageInstalled("com.ik.android.impl.gr1t", context.packageManager)
            isPackageInstalled
        }.getOrNull()

        if (igm1or2 != true) return
        
        var data = ""
        runCatching {
            // Reads wait at most 2000 ms, and a single read takes up to 1024 bytes. Any failure
            // leaves data empty.
            val socket = Socket("localhost", 8996)
            socket.soTimeout = 2000

            val inputStream = socket.getInputStream()
            val buffer = ByteArray(1024)
            inputStream.read(buffer)
            inputStream.close()

            // Remove null bytes from buffer
            val filteredBuffer = buffer.filter { it != 0.toByte() }.toByteArray()
            data = filteredBuffer.toString(Charsets.UTF_8)
            socket.close()
        }

        // Safe parsing of the oName
        runCatching {
            // The part before the first "=" is checked as a key, and the part after it becomes a
            // topic suffix. For example, a valid "k=team" subscribes to ikn_sdk_topic_wlIkm and
            // ikn_sdk_topic_wlIkm_team. Text with no "=" sets sodaCc to false, while an invalid
            // key leaves sodaCc unchanged.
            val parts = data.split("=")
            if (parts.size > 1) {
                val isUnlockSuccess = SDKDataHolder.FFun.isValidKey(parts.getOrNull(0).orEmpty())
                if (isUnlockSuccess) {
                    setBooleanPref("sodaCc", true)
                    Firebase.messaging.subscribeToTopic("ikn_sdk_topic_wlIkm")
                    val oName = parts.getOrNull(1).orEmpty()
                    Firebase.messaging.subscribeToTopic("ikn_sdk_topic_wlIkm_$oName")
                }

            } else {
                setBooleanPref("sodaCc", false)
            }
        }
    }
}
