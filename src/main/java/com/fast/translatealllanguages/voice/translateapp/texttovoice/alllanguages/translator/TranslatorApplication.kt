/*
 * Hands the ads SDK's base application its in-app purchase setup through configIAPData, which
 * builds a fresh provider object on every call.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator

import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.listener.keep.SDKIAPProductIDProvider

/**
 * The app's products: "lifetime_29_99" is bought once, "weekly_2_99" is a subscription; either
 * removes the ads.
 */
class TranslatorApplication : SDKBaseApplication() {

    override fun configIAPData(): SDKIAPProductIDProvider {
        return object : SDKIAPProductIDProvider {
            /**
             * Always true, so purchase handling is switched on unconditionally.
             */
            override val enableIAPFunction: Boolean
                get() = true

            override fun listProductIDsSubscription(): List<String> {
                return arrayListOf("weekly_2_99")
            }

            override fun listProductIDsPurchase(): List<String> {
                return arrayListOf("lifetime_29_99")
            }

            /**
             * Each of the three lists is built anew on every call, so a caller changing a returned
             * list does not affect later calls.
             */
            override fun listProductIDsRemoveAd(): ArrayList<String> {
                return arrayListOf("lifetime_29_99", "weekly_2_99")
            }
        }
    }
}
