/*
 * Abstract application base that initializes the SDK in a fixed order during onCreate. Subclasses
 * supply IAP product configuration and whether reward ads are enabled. Firebase is initialized
 * first, then the SDK manager, base controller config and first data, and the ad config holder.
 * Pending requests run last on a main-thread coroutine scope.
 */
package com.google.sdk_bmik

import androidx.multidex.MultiDexApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.keep.SDKIAPProductIDProvider
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class SdkApplication : MultiDexApplication() {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the rest of the scope.
     */
    val appScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    abstract fun configIAPData(): SDKIAPProductIDProvider
    abstract fun enableRewardAd(): Boolean

    override fun onCreate() {
        super.onCreate()
        SdkLog.logDebugIfEnabled("start Init")
        // Any Firebase initialization error is swallowed so startup continues.
        runCatching { FirebaseApp.initializeApp(this) }
        SdkAppManager.initialize(this, enableRewardAd(), configIAPData().enableIAPFunction)
        SDKBaseController.getInstance().initConfig(this)
        SDKBaseController.getInstance().firstInitData(this)
        AdsConfigHolder.initialize(this)
        appScope.launch {
            // Runs after all synchronous initialization above has been called, on the main
            // dispatcher.
            PendingRequestRunner(this@SdkApplication).execute()
        }
    }
}
