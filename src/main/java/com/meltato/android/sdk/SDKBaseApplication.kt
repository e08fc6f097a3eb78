/*
 * Base application that, in onCreate, records itself as the shared instance, seeds SdkAppManager's
 * network state from a connectivity check, registers a default-network callback, and gives WebView
 * a per-process data directory in secondary processes. Other code reaches the application context
 * through the companion's context(), which returns null until onCreate has set the instance. The
 * deprecated members only forward to IkmSdkController, and subclasses must supply IAP data.
 */
package com.meltato.android.sdk

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.webkit.WebView
import com.meltato.android.sdk.listener.keep.SDKIAPProductIDProvider
import com.meltato.android.sdk.model.dto.SDKNetworkType
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.sdk_bmik.SdkApplication
import com.google.sdk_bmik.SdkAppManager
import com.google.sdk_bmik.NetworkStateCallback
import com.google.sdk_bmik.SdkHelper
import com.google.sdk_bmik.SdkLog

abstract class SDKBaseApplication : SdkApplication() {

    override fun onCreate() {
        // The instance is assigned before super.onCreate() so that code run by the parent's
        // onCreate can already get a context through context().
        instance = this
        super.onCreate()
        SdkLog.logDebugIfEnabled("ikm_sdk SDK version: 2.6.680-beta")

        val context = applicationContext
        SdkAppManager.apply {
            // The network type is stored first, and enabled is true for any type except
            // NotConnect; a NotConnect result leaves enabled false.
            IkmSdkUtils.isInternetAvailable(context).also { networkType = it }
                .also { enabled = it != SDKNetworkType.NotConnect }
            // A service that is not a ConnectivityManager gives null, and the registration below
            // is then skipped through the safe call.
            connectivityManager = when (val service = context.getSystemService(Context.CONNECTIVITY_SERVICE)) {
                is ConnectivityManager -> service
                else -> null
            }
            sdkHelper = NetworkStateCallback(context)
            // Any exception from registerDefaultNetworkCallback is swallowed, so startup continues
            // without live network updates.
            runCatching {
                sdkHelper?.let {
                    connectivityManager?.registerDefaultNetworkCallback(it)
                }
            }
        }


        runCatching {
            // Application.getProcessName exists only from API 28. Each process whose name differs
            // from the package name gets that name as its WebView directory suffix, because
            // processes cannot share one WebView data directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = Application.getProcessName()
                if (processName != null && packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }
    }


    @Deprecated(
        message = "Please use IkmSdkController.setEnableShowLoadingResumeAds",
        replaceWith = ReplaceWith(
            "IkmSdkController.setEnableShowLoadingResumeAds(value)"
        ),
        level = DeprecationLevel.WARNING
    )
    fun setEnableShowLoadingResumeAds(value: Boolean) {
        IkmSdkController.setEnableShowLoadingResumeAds(value)
    }

    @Deprecated(
        message = "Please use IkmSdkController.addActivityEnableShowResumeAd",
        replaceWith = ReplaceWith(
            "IkmSdkController.addActivityEnableShowResumeAd(*activity)"
        ),
        level = DeprecationLevel.WARNING
    )
    fun addActivityEnableShowResumeAd(vararg activity: Class<*>) =
        IkmSdkController.addActivityEnableShowResumeAd(*activity)

    @Deprecated(
        message = "Please use IkmSdkController.setEnableShowResumeAds",
        replaceWith = ReplaceWith(
            "IkmSdkController.setEnableShowResumeAds(enable)"
        ),
        level = DeprecationLevel.WARNING
    )
    fun setEnableShowResumeAds(enable: Boolean) {
        IkmSdkController.setEnableShowResumeAds(enable)
    }

    fun getContext() = applicationContext

    /**
     * Reward ads default to off here, and subclasses may override this.
     */
    override fun enableRewardAd(): Boolean {
        return false
    }

    abstract override fun configIAPData(): SDKIAPProductIDProvider

    companion object {

        @JvmField
        var instance: SDKBaseApplication? =
            null

        @Synchronized
        fun getInstance(): SDKBaseApplication? {
            if (instance == null) return null
            return instance
        }

        fun context(): Context? {
            // Any exception while reading applicationContext is discarded, and null is returned.
            try {
                return getInstance()?.applicationContext
            } catch (ex: Exception) {
            }
            return null
        }
    }
}
