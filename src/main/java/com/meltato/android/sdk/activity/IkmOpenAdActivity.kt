/*
 * Full-screen activity that shows a native ad in place of an open ad. onCreate loads open_ncl into
 * the shared full native layout. The static listener b hears a shown event on create and a dismiss
 * event when the activity finishes, and isAdInProgress is left for the back handler and loading
 * listener to use.
 */
package com.meltato.android.sdk.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.sdk_bmik.OpenAdBackPressCallback
import com.google.sdk_bmik.OpenAdLoadingListener
import com.meltato.android.sdk.R
import com.meltato.android.sdk.listener.ShowOpenAdsListener
import com.meltato.android.sdk.widgets.IkmWidgetAdView

/**
 * Shows a native ad in place of an open ad; back and close work once the ad has failed or loaded.
 */
class IkmOpenAdActivity : AppCompatActivity() {

    companion object {
        var b: ShowOpenAdsListener? = null
    }

    @JvmField
    var isAdInProgress = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ikm_activity_open_ad)
        onBackPressedDispatcher.addCallback(this, OpenAdBackPressCallback(this))
        val closeView = findViewById<View>(R.id.openAd_close)
        // The close view finishes the activity directly, and OpenAdLoadingListener also receives
        // this view.
        closeView.setOnClickListener { finish() }
        val adLayout = inflateNativeFullLayout()
        findViewById<IkmWidgetAdView>(R.id.openAd_adView).loadAd(
            this, R.layout.ikm_layout_native_shimmer, adLayout, "open_ncl", "open_ncl",
            OpenAdLoadingListener(this, closeView)
        )
        // Reported with 0 right after loadAd is called.
        b?.onAdsShowed(0)
    }

    override fun onDestroy() {
        if (isFinishing) {
            // b is dismissed and cleared only when finishing, so a recreated activity still
            // reports to the same listener.
            b?.onAdsDismiss()
            b = null
        }
        super.onDestroy()
    }
}
