/*
 * Builds the process lifecycle observer. Every event is forwarded to the adapter that
 * SdkAppManager holds, if there is one, and each start also launches the resume-ad check.
 */
package com.meltato.android.sdk.utils

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.sdk_bmik.SdkAppManager
import com.meltato.android.sdk.listener.SDKLifecycleCallbackAdapter
import kotlinx.coroutines.launch

object IkmSdkCoreFunc {

    object AppF {
        /**
         * The process's lifecycle: each return to the foreground may show a resume ad, and the
         * app's own callback hears every event.
         */
        fun sdkLifecycleCallback(app: Application): SDKLifecycleCallbackAdapter =
            object : SDKLifecycleCallbackAdapter() {
                override fun onCreate(owner: LifecycleOwner) {
                    // A null adapter in SdkAppManager skips the forward without error; the same
                    // holds for every event below.
                    SdkAppManager.lifecycleCallbackAdapter?.onCreate(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    SdkAppManager.lifecycleCallbackAdapter?.onStart(owner)
                    // Runs after the forward, in the owner's lifecycleScope, so onStart returns at
                    // once and the coroutine is cancelled when the owner is destroyed.
                    owner.lifecycleScope.launch { SdkAppManager.showResumeAdsAsync() }
                }

                override fun onResume(owner: LifecycleOwner) {
                    SdkAppManager.lifecycleCallbackAdapter?.onResume(owner)
                }

                override fun onPause(owner: LifecycleOwner) {
                    SdkAppManager.lifecycleCallbackAdapter?.onPause(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    SdkAppManager.lifecycleCallbackAdapter?.onStop(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    SdkAppManager.lifecycleCallbackAdapter?.onDestroy(owner)
                }
            }
    }
}
