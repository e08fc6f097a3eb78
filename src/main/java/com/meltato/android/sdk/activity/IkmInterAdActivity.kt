/*
 * Full-screen activity that shows a native ad in place of an interstitial. onCreate installs the
 * back handler, starts SkipCountdownTimer and loads inter_ncl into the full native layout, whose
 * loading listener gets the close label. The isCountingDown and isLoadingAd flags decide when
 * closing works, and the static callback hears the shown and dismiss events.
 */
package com.meltato.android.sdk.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.sdk_bmik.InterAdBackPressCallback
import com.google.sdk_bmik.InterAdLoadingListener
import com.google.sdk_bmik.SkipCountdownTimer
import com.meltato.android.sdk.R
import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.meltato.android.sdk.widgets.IkmWidgetAdView

/**
 * Shows a native ad in place of an interstitial. Back and the close label work once the 11 s
 * countdown has run out or the ad failed.
 */
class IkmInterAdActivity : AppCompatActivity() {

    companion object {
        /**
         * Static, so it must be set before onCreate runs to hear onAdsShowed. onDestroy clears it
         * once the activity finishes, so it serves a single showing.
         */
        var callback: CommonAdsListener? = null
    }

    @JvmField
    var isLoadingAd = true

    @JvmField
    var countDownTimer: CountDownTimer? = null

    @JvmField
    var isCountingDown = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ikm_activity_inter_ad)
        onBackPressedDispatcher.addCallback(this, InterAdBackPressCallback(this))
        val closeText = findViewById<TextView>(R.id.interAd_close)
        closeText.setOnClickListener {
            // A tap finishes the activity when either flag is false. For example, with
            // isCountingDown true but isLoadingAd false, a tap still closes it.
            if (!isCountingDown || !isLoadingAd) finish()
        }
        countDownTimer = SkipCountdownTimer(closeText, this).also { it.start() }
        val adLayout = inflateNativeFullLayout()
        findViewById<IkmWidgetAdView>(R.id.interAd_adView).loadAd(
            this, R.layout.ikm_layout_native_shimmer, adLayout, "inter_ncl", "inter_ncl",
            InterAdLoadingListener(closeText, this)
        )
        // Reported with id 0 and format Native_Inter right after loadAd is called, without waiting
        // for its listener.
        callback?.onAdsShowed(0, "Native_Inter")
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        // Dismiss is sent only when the activity is finishing. A rotation or other recreation
        // keeps the callback for the new instance.
        if (isFinishing) {
            callback?.onAdsDismiss()
            callback = null
        }
        super.onDestroy()
    }
}

/** The full-screen native layout that IkmInterAdActivity and IkmOpenAdActivity load their ad into. */
internal fun AppCompatActivity.inflateNativeFullLayout(): IkmWidgetAdLayout =
    (layoutInflater.inflate(R.layout.ikm_layout_native_full, null) as IkmWidgetAdLayout).apply {
        // findViewById here resolves on the inflated IkmWidgetAdLayout, so the four views are
        // looked up inside that layout, not in the activity.
        titleView = findViewById(R.id.ikmNative_headline)
        bodyView = findViewById(R.id.ikmNative_body)
        callToActionView = findViewById(R.id.ikmNative_call_to_action)
        mediaView = findViewById(R.id.ikmNative_media)
    }
